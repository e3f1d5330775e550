/*
 * Wraps a raw value as a successful CheckoutFlowStateModelEntity result; the cast throws if the
 * value is null or of another type.
 */
package by.dorrinix.catalog.screen.checkout.checkout_confirm

import by.dorrinix.core.network.NetworkResult
import app.checkout.state.CheckoutFlowStateModelEntity

object OrderResultMapper : (Any?) -> NetworkResult<CheckoutFlowStateModelEntity> {
    override fun invoke(value: Any?): NetworkResult<CheckoutFlowStateModelEntity> {
        return NetworkResult.Success(CheckoutFlowStateModelEntity::class.java, value as CheckoutFlowStateModelEntity)
    }
}
