/*
 * Turns a failure into an error NetworkResult typed for CheckoutGuestFlowStateEntity by passing
 * the throwable twice, plus that class, to ErrorResultFactory.
 */
package by.dorrinix.catalog.screen.checkout_guest.checkout_confirm

import results.ErrorResultFactory
import app.checkout.state.CheckoutGuestFlowStateEntity
import by.dorrinix.core.network.NetworkResult

object ConfirmErrorMapper : (Throwable) -> NetworkResult<CheckoutGuestFlowStateEntity> {
    override fun invoke(it: Throwable) = ErrorResultFactory.create(it, "it", it, CheckoutGuestFlowStateEntity::class.java)
}
