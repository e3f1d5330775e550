/*
 * Gives Moxy a new OrderViewState for BaseGuestCheckoutPaymentPresenter, which queues view
 * commands and replays them to attached views.
 */
package by.dorrinix.catalog.screen.checkout_guest.checkout_payment.base

import by.dorrinix.catalog.screen.checkout.base.OrderViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `BaseGuestCheckoutPaymentPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = OrderViewState()
}
