package by.dorrinix.catalog.screen.checkout.checkout_address

import by.dorrinix.catalog.core.backend.entity.user.UserAddress

/**
 * Turns an access token into a server call that creates userAddress for the stored userId. The
 * result is wrapped as an Observable, so the function can be passed to flatMap over a token
 * stream.
 */
class CreateUserAddressFunction(
    interactor: UserAddressInteractor,
    userId: Long,
    userAddress: UserAddress
) : Function1<String, Any?> {
    private val interactor: UserAddressInteractor
    private val userId: Long
    private val userAddress: UserAddress

    init {
        this.interactor = interactor
        this.userId = userId
        this.userAddress = userAddress
    }

    /**
     * userId is sent as its decimal string, for example 42 becomes "42".
     */
    override fun invoke(accessToken: String): Any? {
        return interactor.cartModel.createUserAddress(accessToken, userId.toString(), userAddress)
            .toObservable()
    }
}
