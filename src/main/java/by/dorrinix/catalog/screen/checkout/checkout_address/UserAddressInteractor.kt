package by.dorrinix.catalog.screen.checkout.checkout_address

import by.dorrinix.catalog.core.backend.entity.user.UserAddress
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.cart.CartModel
import io.reactivex.Observable

/**
 * Loads and updates the current user's addresses through the cart model. Each method reads the
 * user id, obtains an access token and then flatMaps it into the cart call.
 */
class UserAddressInteractor(
    val accountModel: AccountModel,
    val cartModel: CartModel
) {
    fun getUserAddresses(): Observable<List<UserAddress>> {
        // Without a logged-in user the id falls back to 0 and is sent as "0". The id is read when
        // the method is called, not when the stream is subscribed.
        val userId: Long = accountModel.user()?.id ?: 0L
        return accountModel.accessTokenOrError()
            .flatMap {
                cartModel.getUserAddresses(
                    accessToken = it,
                    userId = userId.toString(),
                )
            }
    }

    fun changeUserAddress(userAddress: UserAddress): Observable<Boolean> {
        val userId: Long = accountModel.user()?.id ?: 0L
        // Unlike getUserAddresses, this uses accessToken() rather than accessTokenOrError().
        return accountModel.accessToken()
            .flatMap { accessToken ->
                cartModel.changeUserAddress(
                    accessToken,
                    userId.toString(),
                    userAddress,
                )
            }
    }
}
