/*
 * Wraps any Throwable in an Lce.Error tagged with the CheckoutFlowStateModelEntity class, so a
 * failure becomes a stream value.
 */
package by.dorrinix.catalog.screen.checkout.delivery.pickup_point

import by.dorrinix.core.network.Lce
import app.checkout.state.CheckoutFlowStateModelEntity

object CheckoutStateErrorMapper : Function1<Throwable, Lce<CheckoutFlowStateModelEntity>> {

    override fun invoke(it: Throwable): Lce<CheckoutFlowStateModelEntity> = Lce.Error(
        it,
        CheckoutFlowStateModelEntity::class.java
    )
}
