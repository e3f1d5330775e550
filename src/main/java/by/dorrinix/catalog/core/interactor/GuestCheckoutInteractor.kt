/*
 * Loads and updates the guest checkout state of a cart through CartModel, and maps each emitted
 * result with CheckoutStateMapper.toShortOrder into a CheckoutGuestFlowStateEntity.
 */
package by.dorrinix.catalog.core.interactor

import app.checkout.state.CheckoutGuestFlowStateEntity
import app.cart.mapping.CheckoutStateMapper
import by.dorrinix.catalog.core.backend.model.cart.CartModel
import by.dorrinix.catalog.screen.checkout.chechout_sync.CheckoutFlowStateModel
import io.reactivex.Observable

class GuestCheckoutInteractor(val cartModel: CartModel, val checkoutMapper: CheckoutStateMapper) {

    fun loadCheckoutState(cartId: String):
        Observable<CheckoutGuestFlowStateEntity> {

        return cartModel.loadGuestCheckoutState(cartId).map {
                checkoutMapper.toShortOrder(it)
        }
    }

    fun updateCheckoutState(cartId:String, hash:String,stateModel: CheckoutFlowStateModel):
        Observable<CheckoutGuestFlowStateEntity> {
            // An empty hash is sent as null, so the cart model gets either a non-empty hash or
            // none at all.
            val validHash = if(hash.isEmpty()) null else hash
        return cartModel.updateGuestCheckoutState(cartId, validHash, stateModel).map {
            checkoutMapper.toShortOrder(it)
        }
    }

}
