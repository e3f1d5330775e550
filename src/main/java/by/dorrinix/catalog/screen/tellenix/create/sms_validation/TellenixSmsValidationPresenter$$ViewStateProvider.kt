package by.dorrinix.catalog.screen.tellenix.create.sms_validation

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives the SMS step's presenter SmsValidationViewState as its view state. Moxy finds the
 * provider by this class name.
 */
class `TellenixSmsValidationPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = SmsValidationViewState()
}
