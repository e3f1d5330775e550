/*
 * Given an access token, asks the cart model to cancel the order by key with the given reason, as
 * an Observable for use in a token flatMap.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.cart.CartOrderPatch
import io.reactivex.Observable

class AlternateCancelOrderFunction(
        val dependencies: CartDependencies3,
        val orderKey: String,
        val reason: CartOrderPatch
) : Function1<String, Observable<*>> {

    override fun invoke(token: String) =
            dependencies.cartModel.alternateCancelOrder(token, orderKey, reason).toObservable()
}
