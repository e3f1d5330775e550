package by.dorrinix.catalog.screen.order_info

import by.dorrinix.catalog.screen.checkout.chechout_sync.CheckoutFlowStateModel
import timber.log.Timber

/**
 * A failed config read does not stop the checkout restore: the cart positions are loaded without
 * national-goods settings.
 */
class NationalGoodsErrorCallback(
    private val presenter: OrderInfoPresenter,
    private val model: CheckoutFlowStateModel,
    private val checkoutId: String?
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        Timber.e(error)
        presenter.loadCartPositions(model, checkoutId, null)
    }
}
