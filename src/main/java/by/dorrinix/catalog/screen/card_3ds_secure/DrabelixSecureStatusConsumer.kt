package by.dorrinix.catalog.screen.card_3ds_secure

import by.dorrinix.catalog.core.payment.centrifuge.events.CardAuthStatusChangedEvent
import by.dorrinix.catalog.core.payment.centrifuge.events.CardTokenizeOperationStatusChangedEvent
import by.dorrinix.catalog.core.payment.centrifuge.events.Status
import io.reactivex.functions.Consumer

/**
 * Bus events of the 3-D Secure screen: a card tokenize or card authorization status closes the
 * screen, with success only for SUCCESSFUL. It stood as case 8 of the bus events in the merged
 * ScreenEventRouter.
 */
internal class DrabelixSecureStatusConsumer(private val target: DrabelixSecurePresenter) : Consumer<Any> {

    override fun accept(value: Any) {
                val presenter = target
                when (value) {
                    is CardTokenizeOperationStatusChangedEvent.CardTokenizeOperationStatusChangedData -> {
                        // Any status other than SUCCESSFUL, pending included, is reported as a
                        // failure.
                        if (value.status == Status.SUCCESSFUL) {
                            presenter.viewState.finishWithSuccess()
                        } else {
                            presenter.viewState.finishWithCancel()
                        }
                    }
                    is CardAuthStatusChangedEvent.CardAuthStatusChangedData -> {
                        if (value.status == Status.SUCCESSFUL) {
                            presenter.viewState.finishWithSuccess()
                        } else {
                            presenter.viewState.finishWithCancel()
                        }
                    }
                }
    }
}
