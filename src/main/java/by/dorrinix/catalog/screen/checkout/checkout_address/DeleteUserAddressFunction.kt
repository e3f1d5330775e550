package by.dorrinix.catalog.screen.checkout.checkout_address

/**
 * Turns an access token into a server call that deletes address addressId for userId.
 */
class DeleteUserAddressFunction(
    interactor: UserAddressInteractor,
    userId: Long,
    addressId: Long
) : Function1<String, Any?> {
    private val interactor: UserAddressInteractor
    private val userId: Long
    private val addressId: Long

    init {
        this.interactor = interactor
        this.userId = userId
        this.addressId = addressId
    }

    /**
     * Returns the cart model's result as is, with no toObservable step.
     */
    override fun invoke(accessToken: String): Any? {
        return interactor.cartModel
            .deleteUserAddress(accessToken, userId.toString(), addressId)
    }
}
