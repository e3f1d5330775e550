/*
 * Gives moxy a new ShopReviewsFilterViewState whenever it asks for this presenter's view state.
 */
package by.dorrinix.catalog.screen.filter_shop_reviews

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `ShopReviewsFilterPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return ShopReviewsFilterViewState()
    }
}
