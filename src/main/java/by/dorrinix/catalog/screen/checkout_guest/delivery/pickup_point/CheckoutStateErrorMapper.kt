/*
 * Maps a thrown error into an error result typed for the nullable guest checkout state. This lets
 * a failed state load travel through the same result stream as a successful one.
 */
package by.dorrinix.catalog.screen.checkout_guest.delivery.pickup_point

import by.dorrinix.core.network.NetworkResult
import app.checkout.state.CheckoutGuestFlowStateEntity
import results.ErrorResultFactory

object CheckoutStateErrorMapper : Function1<Any, NetworkResult<CheckoutGuestFlowStateEntity?>> {
    override fun invoke(o: Any) = ErrorResultFactory.create(
        o as Throwable,
        "it",
        o,
        CheckoutGuestFlowStateEntity::class.java
    )
}
