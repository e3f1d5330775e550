package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.product.Product as ProductShort

/**
 * Binds the product key, so the caller supplies only the access token.
 */
class ShortProductMapper(private val interactor: CatalogProductInteractor, private val productKey: String) : (String) -> io.reactivex.Observable<ProductShort> {

    override fun invoke(token: String): io.reactivex.Observable<ProductShort> =
            interactor.catalog.getShortProduct(token, productKey)
}
