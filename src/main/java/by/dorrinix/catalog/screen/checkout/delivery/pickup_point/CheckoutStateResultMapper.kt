/*
 * Wraps a loaded CheckoutFlowStateModelEntity in an Lce.Data tagged with its class. It is the
 * success counterpart of CheckoutStateErrorMapper.
 */
package by.dorrinix.catalog.screen.checkout.delivery.pickup_point

import by.dorrinix.core.network.Lce
import app.checkout.state.CheckoutFlowStateModelEntity

object CheckoutStateResultMapper :
    Function1<CheckoutFlowStateModelEntity, Lce<CheckoutFlowStateModelEntity>> {

    override fun invoke(data: CheckoutFlowStateModelEntity): Lce<CheckoutFlowStateModelEntity> = Lce.Data(
        CheckoutFlowStateModelEntity::class.java,
        data
    )
}
