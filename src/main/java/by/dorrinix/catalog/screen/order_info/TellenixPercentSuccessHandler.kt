/*
 * Takes the percent from the pair's second element, ignoring the first, and loads cart positions
 * for the captured checkout state; null passes through.
 */
package by.dorrinix.catalog.screen.order_info

import by.dorrinix.catalog.screen.checkout.chechout_sync.CheckoutFlowStateModel

class TellenixPercentSuccessHandler(
    private val presenter: OrderInfoPresenter,
    private val checkoutFlowStateModel: CheckoutFlowStateModel
) : (Pair<*, String?>) -> Unit {

    override fun invoke(pair: Pair<*, String?>) {
        val cashback = pair.second
        presenter.loadCartPosition(checkoutFlowStateModel, cashback)
    }
}
