/*
 * Casts the stream error to Throwable and builds an error result typed for
 * CheckoutFlowStateModelEntity; a non-Throwable input fails the cast.
 */
package by.dorrinix.catalog.screen.checkout.checkout_diff

import app.checkout.state.CheckoutFlowStateModelEntity
import results.ErrorResultFactory

object CheckoutFlowStateErrorMapper : (Any?) -> Any? {

    override fun invoke(it: Any?): Any {
        val error = it as Throwable
        return ErrorResultFactory.create(error, "it", error, CheckoutFlowStateModelEntity::class.java)
    }
}
