/*
 * Wraps a loaded checkout state in a Success result. The nullable cast lets a null state through,
 * and CheckoutStateUpdateHandler then ignores that null.
 */
package by.dorrinix.catalog.screen.checkout_guest.delivery.pickup_point

import by.dorrinix.core.network.NetworkResult
import app.checkout.state.CheckoutGuestFlowStateEntity

object CheckoutStateSuccessWrapper : Function1<Any, NetworkResult<CheckoutGuestFlowStateEntity?>> {
    override fun invoke(o: Any) = NetworkResult.Success(
        CheckoutGuestFlowStateEntity::class.java,
        o as CheckoutGuestFlowStateEntity?
    )
}
