/*
 * Starts a linked-card payment and feeds its results, wrapped as NetworkResult, to
 * PayFromLinkedCardResultHandler.
 */
package by.dorrinix.payment.feature.payment

import by.dorrinix.core.mvvm.onNextUi
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

/**
 * Выполняется попытка оплаты привязанной картой по переданному ключу
 * */
internal class PayFromLinkedCardLambda(
    private val viewModel: PaymentViewModel,
    private val key: String
) {

    suspend operator fun invoke(): Any? {
        val lastSum = viewModel.lastError
        val linkedCard = viewModel.paymentRepository.payFromLinkedCard(lastSum, key)
        val flow = LinkedCardPaymentFlow(linkedCard)
            .catch {
                LceErrorEmitter()(this, it)
            }
            .onStart {
                // Emits Empty before any payment id, which the handler shows as loading.
                LceLoadingEmitter()(this)
            }
        return onNextUi({ result -> PayFromLinkedCardResultHandler(viewModel)(result) }, flow)
    }
}
