/*
 * Gives Moxy a DeliveryViewState to serve as viewState for CheckoutDeliveryPresenter.
 */
package by.dorrinix.catalog.screen.checkout.delivery

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `CheckoutDeliveryPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return DeliveryViewState()
    }
}
