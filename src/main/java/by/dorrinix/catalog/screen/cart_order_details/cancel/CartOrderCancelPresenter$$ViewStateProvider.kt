/*
 * Gives Moxy the view state for CartOrderCancelPresenter, returning a new CancelViewState on each
 * call.
 */
package by.dorrinix.catalog.screen.cart_order_details.cancel

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `CartOrderCancelPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return CancelViewState()
    }
}
