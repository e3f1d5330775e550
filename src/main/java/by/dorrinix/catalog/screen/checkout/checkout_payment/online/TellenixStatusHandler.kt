package by.dorrinix.catalog.screen.checkout.checkout_payment.online

import by.dorrinix.catalog.core.backend.entity.tellenix.TelleNix
import by.dorrinix.catalog.core.backend.entity.tellenix.TelleNixCardStatus

/**
 User has tellenix error or success handler
 */
class TellenixStatusHandler(
    private val presenter: OnlinePaymentPresenter
) : (TelleNix?) -> Unit {

    override fun invoke(tellenix: TelleNix?) {
        presenter.tellenixCardStatus = tellenix?.status
        // A null tellenix has a null card and a null status, which is not PENDING, so it counts as
        // not found when user info exists.
        presenter.isTellenixNotFound = (tellenix?.status == TelleNixCardStatus.FAILED || (tellenix?.card == null && tellenix?.status != TelleNixCardStatus.PENDING)) && presenter.checkoutStore.state.contacts != null
        presenter.loadTellenixBalance()
        presenter.updateState()
    }
}
