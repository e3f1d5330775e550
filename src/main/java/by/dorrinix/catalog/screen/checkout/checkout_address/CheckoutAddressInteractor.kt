/*
 * Runs the cart model's address calls for loading, changing, creating and deleting, each chained
 * after an access token from the account model. Each call is given the current user's id as a
 * string, and that id is read when the method is called, not when the stream is subscribed.
 */
package by.dorrinix.catalog.screen.checkout.checkout_address

import by.dorrinix.catalog.core.backend.entity.user.UserAddress
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.cart.CartModel
import io.reactivex.Observable

class CheckoutAddressInteractor(
    val cartModel: CartModel,
    val accountModel: AccountModel
) {
    fun loadUserAddresses(): Observable<List<UserAddress>> {
        // With no signed-in user, the id falls back to 0 and is sent as the string "0".
        val userId = accountModel.user()?.id ?: 0L
        return accountModel.accessTokenOrError()
            .flatMap { cartModel.getUserAddresses(it, userId.toString()) }
    }

    fun changeUserAddress(userAddress: UserAddress): Observable<Boolean> {
        val userId = accountModel.user()?.id ?: 0L
        // Unlike the other three methods, this one uses accessToken() rather than
        // accessTokenOrError().
        return accountModel.accessToken()
            .flatMap {
                cartModel.changeUserAddress(
                    it,
                    userId.toString(),
                    userAddress
                )
            }
    }

    fun createUserAddress(userAddress: UserAddress) = run {
        val userId = accountModel.user()?.id ?: 0L
        accountModel.accessTokenOrError()
            .flatMap {
                // The create call is converted with toObservable so it can be returned from
                // flatMap.
                cartModel
                    .createUserAddress(it, userId.toString(), userAddress)
                    .toObservable()
            }
    }

    fun deleteUserAddress(addressId: Long) = run {
        val userId = accountModel.user()?.id ?: 0L
        accountModel.accessTokenOrError()
            .flatMap {
                cartModel.deleteUserAddress(it, userId.toString(), addressId)
            }
    }
}
