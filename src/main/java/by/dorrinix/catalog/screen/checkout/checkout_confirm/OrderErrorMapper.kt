/*
 * Turns a Throwable into an error result typed CheckoutFlowStateModelEntity through
 * ErrorResultFactory; it is the error counterpart of OrderResultMapper.
 */
package by.dorrinix.catalog.screen.checkout.checkout_confirm

import by.dorrinix.core.network.NetworkResult
import app.checkout.state.CheckoutFlowStateModelEntity
import results.ErrorResultFactory

object OrderErrorMapper : (Any?) -> NetworkResult<CheckoutFlowStateModelEntity> {
    override fun invoke(it: Any?): NetworkResult<CheckoutFlowStateModelEntity> {
        // Any input that is not a Throwable throws ClassCastException here.
        it as Throwable
        return ErrorResultFactory.create(it, "it", it, CheckoutFlowStateModelEntity::class.java)
    }
}
