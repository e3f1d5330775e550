/*
 * Wraps a CheckoutGuestFlowStateEntity in NetworkResult.Success together with its class, the
 * success counterpart of ConfirmErrorMapper.
 */
package by.dorrinix.catalog.screen.checkout_guest.checkout_confirm

import app.checkout.state.CheckoutGuestFlowStateEntity
import by.dorrinix.core.network.NetworkResult

object ConfirmResultMapper : (CheckoutGuestFlowStateEntity) -> NetworkResult<CheckoutGuestFlowStateEntity> {
    override fun invoke(it: CheckoutGuestFlowStateEntity) = NetworkResult.Success(CheckoutGuestFlowStateEntity::class.java, it)
}
