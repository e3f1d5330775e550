/*
 * Loads and updates a cart's guest checkout state through the cart model, and maps each response
 * into a guest flow state entity.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.model.cart.CartModel
import by.dorrinix.catalog.core.mapping.CheckoutFlowStateMapping
import by.dorrinix.catalog.core.mapping.entity.checkout_flow.CheckoutGuestFlowStateModelEntity
import by.dorrinix.catalog.screen.checkout.chechout_sync.CheckoutFlowStateModel

import io.reactivex.Observable

class GuestCheckoutFlowStateInteractor internal constructor(
        private val cartModel: CartModel,
        private val mapping: CheckoutFlowStateMapping
) {

    fun loadGuestCheckoutFlowState(cartId: String): Observable<CheckoutGuestFlowStateModelEntity> =
            cartModel.loadGuestCheckoutState(cartId)
                    .map { mapping.toGuestFlowStateModelEntity(it) }

    /**
     * Returns the updated state, mapped the same way as a load.
     */
    fun updateGuestCheckoutFlowState(cartId: String,
                                     cartState: String,
                                     checkoutModel: CheckoutFlowStateModel): Observable<CheckoutGuestFlowStateModelEntity> {
        // An empty state string is sent as a null version: "" becomes null, while "abc" passes
        // unchanged.
        val version = cartState.takeIf { it.isNotEmpty() }
        return cartModel.updateGuestCheckoutState(cartId, version, checkoutModel)
                .map { mapping.toGuestFlowStateModelEntity(it) }
    }
}
