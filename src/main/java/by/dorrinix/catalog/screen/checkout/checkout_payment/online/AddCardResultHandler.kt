/*
 * Consumes the Lce stream of the add-card request. An error stops progress, resets the controls
 * and is posted to the event bus as a Failure; data stores the new card's id in pendingCardId.
 */
package by.dorrinix.catalog.screen.checkout.checkout_payment.online

import by.dorrinix.catalog.core.backend.entity.credit_card.CreditCardResponse
import by.dorrinix.core.network.Lce
import eventbus.EventBus
import app.result.failure.Failure
import timber.log.Timber

/**
 * Handle result from add card request
 */
class AddCardResultHandler(
    private val presenter: OnlinePaymentPresenter
) : (Lce<*>) -> Unit {

    override fun invoke(result: Lce<*>) {
        // A Progress item, emitted first by startWith, matches neither branch and changes nothing.
        if (result is Lce.Error<*>) {
            Timber.e(result.error)
            presenter.viewState.setProgressVisible(false)
            presenter.viewState.setControlsState(false, true)
            EventBus.post(Failure(result.error))
        } else if (result is Lce.Data<*>) {
            presenter.pendingCardId = (result.value as CreditCardResponse).id
        }
    }
}
