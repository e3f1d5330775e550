/*
 * Gives Moxy an AddressViewState as the view state for ChangeAddressPresenter.
 */
package by.dorrinix.catalog.screen.order_checkout.address

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `ChangeAddressPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return AddressViewState()
    }
}
