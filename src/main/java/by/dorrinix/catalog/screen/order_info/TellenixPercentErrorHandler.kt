/*
 * Ignores the error and still loads cart positions for the captured checkout state, passing the
 * fixed string "7" as percent.
 */
package by.dorrinix.catalog.screen.order_info

import by.dorrinix.catalog.screen.checkout.chechout_sync.CheckoutFlowStateModel

class TellenixPercentErrorHandler(
    private val presenter: OrderInfoPresenter,
    private val checkoutFlowStateModel: CheckoutFlowStateModel
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        presenter.loadCartPosition(checkoutFlowStateModel, "7")
    }
}
