/*
 * Gives Moxy an AddReviewShopViewState as the view state for ShopReviewCreationPresenter.
 */
package by.dorrinix.catalog.screen.add_review_shop

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ShopReviewCreationPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = AddReviewShopViewState()
}
