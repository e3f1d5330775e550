/*
 * Gives Moxy a new OnlinePaymentViewState as the view state for
 * GuestOnlineCheckoutPaymentPresenter.
 */
package by.dorrinix.catalog.screen.checkout_guest.checkout_payment.base.online

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `GuestOnlineCheckoutPaymentPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = OnlinePaymentViewState()
}
