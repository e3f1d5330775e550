/*
 * Routes a card checkout result to the presenter. An error shows its message. A success is stored,
 * used to update the total price, and shown as an order confirmation.
 */
package by.dorrinix.catalog.screen.checkout.checkout_confirm

import by.dorrinix.core.network.NetworkResult
import u7.CreditCardEntity

class CheckoutResultHandler(private val presenter: CheckoutConfirmPresenter): (NetworkResult<CreditCardEntity>) -> Unit {
    override fun invoke(result: NetworkResult<CreditCardEntity>) {
        when (result) {
            is NetworkResult.Error ->
                presenter.viewState.showError(message = result.error.message)

            is NetworkResult.Success -> {
                // Stores the card on the presenter before the price update and the confirmation
                // run.
                presenter.creditCard = result.value
                presenter.updateTotalPrice(result.value)
                presenter.viewState.showOrderConfirmation(result.value)
            }
        }
    }
}
