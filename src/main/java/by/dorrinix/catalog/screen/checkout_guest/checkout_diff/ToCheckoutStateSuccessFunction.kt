/*
 * Wraps a guest checkout state in a Success result, the same mapping that the presenter's
 * CheckoutFlowStateLceMapper performs.
 */
package by.dorrinix.catalog.screen.checkout_guest.checkout_diff

import by.dorrinix.core.network.NetworkResult
import app.checkout.state.CheckoutGuestFlowStateEntity

object ToCheckoutStateSuccessFunction : (CheckoutGuestFlowStateEntity) -> NetworkResult<CheckoutGuestFlowStateEntity> {
    override fun invoke(p1: CheckoutGuestFlowStateEntity): NetworkResult<CheckoutGuestFlowStateEntity> =
            NetworkResult.Success(CheckoutGuestFlowStateEntity::class.java, p1)
}
