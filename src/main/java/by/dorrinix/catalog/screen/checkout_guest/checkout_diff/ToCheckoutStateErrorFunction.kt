/*
 * Maps any Throwable to an Error result for guest checkout state streams, matching the presenter's
 * nested error mapper.
 */
package by.dorrinix.catalog.screen.checkout_guest.checkout_diff

import by.dorrinix.core.network.NetworkResult
import app.checkout.state.CheckoutGuestFlowStateEntity

object ToCheckoutStateErrorFunction : (Throwable) -> NetworkResult<CheckoutGuestFlowStateEntity> {
    override fun invoke(p1: Throwable): NetworkResult<CheckoutGuestFlowStateEntity> =
            NetworkResult.Error(p1, CheckoutGuestFlowStateEntity::class.java)
}
