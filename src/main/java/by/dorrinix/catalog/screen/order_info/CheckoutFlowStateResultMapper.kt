/*
 * Wraps a possibly null CheckoutFlowStateModel in a success result; a null value is passed through
 * unchanged, not turned into an error.
 */
package by.dorrinix.catalog.screen.order_info

import by.dorrinix.catalog.screen.checkout.chechout_sync.CheckoutFlowStateModel
import by.dorrinix.core.network.NetworkResult

object CheckoutFlowStateResultMapper :
    (CheckoutFlowStateModel?) -> NetworkResult<CheckoutFlowStateModel?> {
    override fun invoke(value: CheckoutFlowStateModel?) =
        NetworkResult.Success(CheckoutFlowStateModel::class.java, value)
}
