package by.dorrinix.payment.feature.payment

import by.dorrinix.core.mvvm.catchUi
import by.dorrinix.core.mvvm.onNextUi

/**
 * Обрабатывает оплату заказа.
 * Для каждого полученного токена запускает оплату через [PayForOrderTokenHandler],
 * ошибки передает в [PayForOrderErrorHandler].
 * */
internal class PayForOrderLambda(
    private val viewModel: PaymentViewModel
) {

    /**
     * Both handlers are created once per instance and reused for every token and error from the
     * same call.
     */
    private val payForOrderTokenHandler = PayForOrderTokenHandler(viewModel)
    private val payForOrderErrorHandler = PayForOrderErrorHandler(viewModel)

    suspend operator fun invoke(): Any? {
        val tokens = viewModel.paymentRepository.payForOrder(viewModel.detailId)
        val flow = onNextUi({ token -> payForOrderTokenHandler(token) }, tokens)
        // Errors from the token flow go to the error handler rather than up to the caller.
        return catchUi({ throwable -> payForOrderErrorHandler(throwable) }, flow)
    }

}
