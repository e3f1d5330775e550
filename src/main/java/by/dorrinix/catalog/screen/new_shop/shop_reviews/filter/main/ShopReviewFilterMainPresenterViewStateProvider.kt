/*
 * Gives Moxy a new FilterMainViewState whenever ShopReviewFilterMainPresenter needs a view state.
 */
package by.dorrinix.catalog.screen.new_shop.shop_reviews.filter.main

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ShopReviewFilterMainPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = FilterMainViewState()
}
