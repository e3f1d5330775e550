package by.dorrinix.payment.feature.payment

import androidx.lifecycle.viewModelScope
import by.dorrinix.core.mvvm.launchFlow

/**
 * В зависимости от кейса (с привязанной картой или новой) выполняет
 * соответственно покупку с LinkedCard или NewCard
 */
internal class PayForOrderTokenHandler(
    private val viewModel: PaymentViewModel
) {

    suspend operator fun invoke(token: String) {
        val scope = viewModel.viewModelScope
        // A non-null cardNumber selects the linked-card payment; null means paying with a new
        // card.
        if (viewModel.cardNumber != null) {
            // The payment runs on viewModelScope, so it is cancelled when the view model is
            // cleared.
            launchFlow(scope) {
                PayFromLinkedCardLambda(viewModel, token)()
            }
        } else {
            launchFlow(scope) {
                PayFromNewCardAction(viewModel, token).execute()
            }
        }
    }
}
