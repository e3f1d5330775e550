/*
 * Supplies Moxy with the view state for RaldaviaPaymentPresenter; the view state buffers view
 * commands while no view is attached.
 */
package by.dorrinix.catalog.screen.checkout.checkout_payment.raldavia

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `RaldaviaPaymentPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each call returns a new RaldaviaPaymentViewState.
     */
    override fun getViewState(): MvpViewState<out MvpView?> {
        return RaldaviaPaymentViewState()
    }
}
