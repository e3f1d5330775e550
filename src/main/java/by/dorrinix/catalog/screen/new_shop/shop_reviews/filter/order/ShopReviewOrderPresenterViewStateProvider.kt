/*
 * Gives Moxy the view state for ShopReviewOrderPresenter as an OrderFilterViewState; the
 * presenter's view commands pass through it to the fragment.
 */
package by.dorrinix.catalog.screen.new_shop.shop_reviews.filter.order

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `ShopReviewOrderPresenter$$ViewStateProvider` : ViewStateProvider() {

    /**
     * Each call returns a new OrderFilterViewState.
     */
    override fun getViewState(): MvpViewState<out MvpView?> {
        return OrderFilterViewState()
    }
}
