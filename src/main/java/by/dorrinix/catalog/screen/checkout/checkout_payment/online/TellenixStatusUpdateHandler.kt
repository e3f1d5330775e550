package by.dorrinix.catalog.screen.checkout.checkout_payment.online

import by.dorrinix.catalog.core.backend.entity.tellenix.TelleNix
import by.dorrinix.catalog.core.backend.entity.tellenix.TelleNixCardStatus

/**
 User has tellenix success handler
 */
class TellenixStatusUpdateHandler(
    private val presenter: OnlinePaymentPresenter
) : (TelleNix?) -> Unit {

    override fun invoke(tellenix: TelleNix?) {
        presenter.tellenixCardStatus = tellenix?.status
        // A PENDING tellenix without a card is not flagged. FAILED is always flagged when user info
        // exists.
        presenter.isTellenixNotFound = (tellenix?.status == TelleNixCardStatus.FAILED || (tellenix?.card == null && tellenix?.status != TelleNixCardStatus.PENDING)) && presenter.checkoutStore.state.contacts != null
        presenter.updateTallaZa(true)
    }
}
