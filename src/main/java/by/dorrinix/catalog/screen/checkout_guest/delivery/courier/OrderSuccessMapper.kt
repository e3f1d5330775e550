/*
 * Wraps data in a NetworkResult.Success tagged with the guest checkout flow state entity class;
 * the data's type is not checked.
 */
package by.dorrinix.catalog.screen.checkout_guest.delivery.courier

import by.dorrinix.core.network.NetworkResult
import app.checkout.state.CheckoutGuestFlowStateEntity

object OrderSuccessMapper : (Any) -> Any {

    override fun invoke(data: Any) = NetworkResult.Success(
        CheckoutGuestFlowStateEntity::class.java,
        data
    )
}
