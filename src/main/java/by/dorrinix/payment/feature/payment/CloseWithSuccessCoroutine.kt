package by.dorrinix.payment.feature.payment

import by.dorrinix.payment.core.payment.centrifuge.events.Status

class CloseWithSuccessCoroutine(
    private val viewModel: PaymentViewModel,
    private val advertId: String
) {

    suspend operator fun invoke() {
        // Progress is shown first, so the screen reflects the pending close.
        viewModel.showProgress(true)
        val creator = Status.CREATOR
        // No status sender is available, so closing always fails at this point.
        throw NullPointerException()
    }
}
