package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.entity.cart.CartOrderPatch
import by.dorrinix.catalog.core.backend.model.cart.CartModel
import by.dorrinix.catalog.screen.cart_order_details.cancel.UserCancelRequestModel
import io.reactivex.Observable

/**
 * Bundles the account and cart models so they travel together.
 */
class CartDependencies3
(val accountModel: AccountModel, val cartModel: CartModel) {

    /**
     * Sends the user's reason for the alternative cancellation of [orderKey] with the account's
     * token; the order's status is left to the backend.
     */
    fun sendAlternativeCancel(orderKey: String, reasonId: Int, comment: String?): Observable<*> =
        accountModel.accessTokenOrError()
            .flatMap(AlternateCancelOrderFunction(this, orderKey, CartOrderPatch(UserCancelRequestModel(reasonId, comment))))
}
