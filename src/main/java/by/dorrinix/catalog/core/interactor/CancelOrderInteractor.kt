/*
 * Cancels an order as a user cancellation. It builds a patch from the user's request and sends it
 * once an access token is available.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.cart.CartOrderPatch
import by.dorrinix.catalog.core.backend.entity.cart.CartOrderStatus
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.cart.CartModel
import by.dorrinix.catalog.screen.cart_order_details.cancel.UserCancelRequestModel

import io.reactivex.Observable

class CancelOrderInteractor(val accountModel: AccountModel,
                            val cartModel: CartModel){


    fun cancelOrder(orderId: String?, model: UserCancelRequestModel?) : Observable<Boolean>{
        // The status is always CANCELED_USER. Both orderId and model may be null and are passed
        // through unchecked, so the patch and the call carry whatever nulls they receive.
        val patch = CartOrderPatch(model,
                CartOrderStatus.CANCELED_USER)
        return accountModel
                .accessTokenOrError()
                .flatMap { cartModel
                        .cancelOrder(it, orderId, patch)
                        .toObservable()
                }
    }
}
