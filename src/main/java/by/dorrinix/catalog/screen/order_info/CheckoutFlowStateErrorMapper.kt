/*
 * Hands any Throwable to ErrorResultFactory with CheckoutFlowStateModel as the class token, giving
 * an error result for checkout flow state requests.
 */
package by.dorrinix.catalog.screen.order_info

import by.dorrinix.catalog.screen.checkout.chechout_sync.CheckoutFlowStateModel
import by.dorrinix.core.network.NetworkResult
import results.ErrorResultFactory

object CheckoutFlowStateErrorMapper :
    (Throwable) -> NetworkResult<CheckoutFlowStateModel> {
    override fun invoke(it: Throwable) = ErrorResultFactory.create(it, "it", it, CheckoutFlowStateModel::class.java)
}
