/*
 * Casts the failure to Throwable, throwing ClassCastException otherwise, and builds an error
 * result typed as the guest checkout flow state entity.
 */
package by.dorrinix.catalog.screen.checkout_guest.delivery.courier

import app.checkout.state.CheckoutGuestFlowStateEntity
import results.ErrorResultFactory

object OrderErrorMapper : (Any) -> Any {

    override fun invoke(error: Any) = ErrorResultFactory.create(
        error as Throwable,
        "it",
        error,
        CheckoutGuestFlowStateEntity::class.java
    )
}
