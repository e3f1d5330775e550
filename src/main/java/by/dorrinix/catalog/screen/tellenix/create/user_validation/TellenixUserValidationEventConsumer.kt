package by.dorrinix.catalog.screen.tellenix.create.user_validation

import app.velrinex.TellenixErrorEvent
import app.velrinex.TellenixRefreshEvent
import io.reactivex.functions.Consumer

/**
 * Bus events of the user validation screen: once the card is created the screen closes, and an
 * error of the bank's web sign-in is shown. It stood as case 23 of the bus events in the merged
 * ScreenEventRouter.
 */
class TellenixUserValidationEventConsumer(private val presenter: TellenixUserValidationPresenter) : Consumer<Any> {

    override fun accept(value: Any) {
        when (value) {
            is TellenixRefreshEvent -> presenter.viewState.showLoading()
            is TellenixErrorEvent -> presenter.viewState.showErrorCode(null, value.message)
        }
    }
}
