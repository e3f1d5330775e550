package by.dorrinix.catalog.screen.checkout.checkout_payment.online

import by.dorrinix.authentication.core.exception.NotFoundException

/**
 User has no tellenix error handler
 */
class TellenixNotFoundErrorHandler(
    private val presenter: OnlinePaymentPresenter
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        // This uses the same rule as TellenixNotFoundStateHandler, but refreshes through
        // updateTallaZa(true) instead of updateState.
        presenter.isTellenixNotFound = error is NotFoundException && presenter.checkoutStore.state.contacts != null
        presenter.updateTallaZa(true)
    }
}
