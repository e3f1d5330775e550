/*
 * Wraps a loaded checkout flow state in Lce.Data tagged with its class, as the success map step.
 */
package by.dorrinix.catalog.screen.checkout.checkout_diff

import app.checkout.state.CheckoutFlowStateModelEntity
import by.dorrinix.core.network.Lce

object CheckoutFlowStateWrapper : (Any?) -> Any? {

    override fun invoke(it: Any?): Any {
        return Lce.Data(CheckoutFlowStateModelEntity::class.java, it)
    }
}
