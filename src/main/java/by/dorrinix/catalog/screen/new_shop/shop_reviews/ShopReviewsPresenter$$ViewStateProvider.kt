/*
 * Gives Moxy a new ShopReviewsViewState on each getViewState call, which serves as the view state
 * for this screen.
 */
package by.dorrinix.catalog.screen.new_shop.shop_reviews

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ShopReviewsPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return ShopReviewsViewState()
    }
}
