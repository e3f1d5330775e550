/*
 * Sets the cart's delivery town in two steps: it obtains an access token from the account, then
 * sends that token and the town id to the cart model.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.cart.CartModel
import io.reactivex.Observable

class DeliveryTownSetter(
    val account: AccountModel,
    val cart: CartModel
) {
    fun putDeliveryTown(townId: Int): Observable<Boolean> =
        account.accessTokenOrError().flatMap { t ->
            cart.putDeliveryTown(t, townId).toObservable()
        }

}
