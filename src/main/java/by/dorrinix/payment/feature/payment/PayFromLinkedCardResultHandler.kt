/*
 * Maps each linked-card payment result to a view-model call: Success completes with the id as
 * text, Empty shows loading, and Error logs and reports.
 */
package by.dorrinix.payment.feature.payment

import by.dorrinix.authentication.core.exception.NotFoundException
import by.dorrinix.catalog.R
import by.dorrinix.core.network.NetworkResult
import logging.Logger

/**
 * Обрабатывается результат оплаты привязанной картой.
 * */
internal class PayFromLinkedCardResultHandler(
    private val viewModel: PaymentViewModel
) {

    suspend operator fun invoke(it: NetworkResult<*>) {
        when (it) {
            is NetworkResult.Success -> viewModel.onPaymentCompleted(it.data.toString())
            is NetworkResult.Empty -> viewModel.showLoading()
            is NetworkResult.Error -> {
                Logger.e(it.error)
                // A not-found error gets the card-not-found message; other errors pass the
                // throwable itself.
                if (it.error is NotFoundException) {
                    viewModel.onPaymentError(messageRes = R.string.payment_card_not_found)
                } else {
                    viewModel.onPaymentError(throwable = it.error)
                }
                // Loading is hidden only on error; the Empty branch is the one that shows it.
                viewModel.hideLoading()
            }
        }
    }
}
