package by.dorrinix.catalog.core.interactor

class ShortOrderMapper(
    private val cartOrderLoader: CartOrderLoader,
    private val orderKey: String
) : (String) -> Any? {

    /**
     * The auth key comes from upstream; the order key is fixed at construction.
     */
    override fun invoke(authKey: String): Any? {
        return cartOrderLoader.cartModel.getShortOrder(authKey, orderKey)
    }

}
