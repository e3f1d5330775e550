package by.dorrinix.catalog.screen.tellenix.sms

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives this presenter TellenixCardInfoSmsViewState as its view state. Moxy finds the provider by this class
 * name.
 */
open class `TellenixCardInfoSmsVerificationPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return TellenixCardInfoSmsViewState()
    }
}
