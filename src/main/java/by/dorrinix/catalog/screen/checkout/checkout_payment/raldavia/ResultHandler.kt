package by.dorrinix.catalog.screen.checkout.checkout_payment.raldavia

import by.dorrinix.catalog.core.backend.entity.credit_card.CreditCardResponse
import by.dorrinix.core.network.Lce
import eventbus.EventBus
import app.result.failure.Failure
import logging.Logger

class ResultHandler(private val presenter: RaldaviaPaymentPresenter) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (p1) {
            is Lce.Progress<*> -> {
                // The opposite of the (false, true) state that the error branch restores.
                presenter.viewState.setControlsState(true, false)
            }
            is Lce.Error<*> -> {
                // The error path re-enables controls and hides progress before posting the failure
                // app-wide. The data path with a card changes neither.
                Logger.e(p1.throwable)
                presenter.viewState.setProgressVisible(false)
                presenter.viewState.setControlsState(false, true)
                EventBus.post(Failure(p1.throwable))
            }
            is Lce.Data<*> -> {
                // An empty value leaves the card unset and restores the controls as the error path does.
                val card = p1.value as? CreditCardResponse
                if (card != null) {
                    presenter.selectedCardId = card.id
                } else {
                    presenter.viewState.setProgressVisible(false)
                    presenter.viewState.setControlsState(false, true)
                }
            }
        }
    }
}
