/*
 * Supplies Moxy with a new ChangePaymentViewState on every call to getViewState for the presenter.
 */
package by.dorrinix.catalog.screen.checkout.change_payment

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `ChangePaymentPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return ChangePaymentViewState()
    }
}
