/*
 * Cancels a cart order for the user by wrapping the reason in a CartOrderPatch with status
 * CANCELED_USER. It then gets an access token from the account model and, through flatMap, passes
 * the token to CancelOrderAction, which sends the cancel request to the cart model.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.cart.CartOrderPatch
import by.dorrinix.catalog.core.backend.entity.cart.CartOrderStatus
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.cart.CartModel
import by.dorrinix.catalog.screen.cart_order_details.cancel.UserCancelRequestModel
import io.reactivex.Observable

/***
 * Cancel interactor
 */
class CartCancelInteractor(val accountModel: AccountModel, val cartModel: CartModel) {
    fun cancelOrder(orderNumber: String, cancelReason: UserCancelRequestModel): Observable<Boolean> =
        CartOrderPatch(cancelReason, CartOrderStatus.CANCELED_USER)
            .let { reason -> accountModel.accessTokenOrError().flatMap(CancelOrderAction(orderNumber, reason)) }

    private inner class CancelOrderAction(private val orderNumber: String, private val cancelReason: CartOrderPatch) :
        (String) -> Observable<Boolean> {
        /**
         * Inside run, this call resolves to the cart model's three-argument cancelOrder, not to
         * the interactor's own two-argument method, and its result is turned into an Observable.
         */
        override fun invoke(accessToken: String): Observable<Boolean> = cartModel.run {
            cancelOrder(accessToken, orderNumber, cancelReason).toObservable()
        }
    }
}
