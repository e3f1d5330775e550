package by.dorrinix.catalog.core.interactor

/**
 * Binds the product key, so the caller supplies only the access token.
 */
class ShortProductMapper(private val interactor: CatalogProductInteractor, private val productKey: String) : (String) -> yu.o_2<ProductShort> {

    override fun invoke(token: String): yu.o_2<ProductShort> =
            interactor.catalog.getShortProduct(token, productKey)
}
