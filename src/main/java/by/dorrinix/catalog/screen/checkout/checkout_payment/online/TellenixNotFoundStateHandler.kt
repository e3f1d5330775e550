/*
 * Sets the presenter's Tellenix-not-found flag from a lookup error, then refreshes its state.
 */
package by.dorrinix.catalog.screen.checkout.checkout_payment.online

import by.dorrinix.authentication.core.exception.NotFoundException

/**
 User has no tellenix error handler
 */
class TellenixNotFoundStateHandler(
    private val presenter: OnlinePaymentPresenter
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        // The flag is true only for a NotFoundException while contacts exist; any other error
        // resets it to false.
        presenter.isTellenixNotFound = error is NotFoundException && presenter.checkoutStore.state.contacts != null
        presenter.updateState()
    }
}
