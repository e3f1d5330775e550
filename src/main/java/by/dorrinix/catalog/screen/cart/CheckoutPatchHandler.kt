/*
 * Callback for the Lce result of a guest-checkout step. On error it calls handleError, then
 * showPositionsState with false. On data it calls patchGuestCheckout with the values captured at
 * construction.
 */
package by.dorrinix.catalog.screen.cart

import app.checkout.state.CheckoutGuestFlowStateEntity
import by.dorrinix.core.network.Lce

class CheckoutPatchHandler(private  val shopId: Long,
                                           private  val checkoutModel: CheckoutGuestFlowStateEntity,
                                           private  val presenter: CartPositionsPresenter,
                                           private  val productId: Long?,
                                           private val isPrime: Boolean) : (Lce<*>) -> Unit {

    override fun invoke(result: Lce<*>) {
        // The data payload itself is ignored, and Progress or any other Lce case does nothing.
        when (result) {
            is Lce.Error -> {
                presenter.handleError(result.error)
                presenter.showPositionsState(shopId, false, isPrime)
            }
            is Lce.Data -> {
                presenter.patchGuestCheckout(shopId, checkoutModel, productId, isPrime)
            }
            else -> {}
        }
    }
}
