/*
 * Gives Moxy a new ShopReviewsFilterViewState each time ShopReviewFilterPresenter needs a view
 * state.
 */
package by.dorrinix.catalog.screen.new_shop.shop_reviews.filter

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ShopReviewFilterPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = ShopReviewsFilterViewState()
}
