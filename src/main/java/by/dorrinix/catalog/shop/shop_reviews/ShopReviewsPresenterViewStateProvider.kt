/*
 * Gives Moxy a new ShopReviewsViewState on each call for ShopReviewsPresenter.
 */
package by.dorrinix.catalog.shop.shop_reviews

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `ShopReviewsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return ShopReviewsViewState()
    }
}
