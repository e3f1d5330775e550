/*
 * Takes an access token and fetches the short form of the product with the fixed key through the
 * catalog context.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.product.Product

class ShortProductMapper(private val interactor: CatalogContext, private val productKey: String) : (String) -> io.reactivex.Observable<Product> {

    override fun invoke(token: String): io.reactivex.Observable<Product> =
            interactor.catalog.getShortProduct(token, productKey)
}
