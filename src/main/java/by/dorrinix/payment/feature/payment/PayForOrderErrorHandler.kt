/*
 * Routes a failed order payment to the view model, separating connectivity failures from all other
 * errors.
 */
package by.dorrinix.payment.feature.payment

import by.dorrinix.authentication.core.exception.InternetException

/**
 * Обрабатывает ошибки при попытке оплатить заказ
 * */
internal class PayForOrderErrorHandler(
    private val viewModel: PaymentViewModel
) {

    suspend operator fun invoke(throwable: Throwable) {
        if (throwable is InternetException) {
            viewModel.onInternetError()
        } else {
            viewModel.onPaymentError(throwable = throwable)
        }
        // Runs after either branch, so the loading indicator is cleared whatever kind of failure
        // occurred.
        viewModel.hideLoading()
    }

}
