/*
 * Turns an access token into the catalog model's request for the product with productId, asking
 * for its configurations, so it can serve as a flatMap step after a token stream.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.product.Product
import io.reactivex.Observable
import io.reactivex.functions.Function

class ConfigurationsSource(
    private val interactor: GetConfigurationsInteractor,
    private val productId: String
) : Function<String, Observable<Product>> {

    override fun apply(token: String): Observable<Product> =
        interactor.catalogModel.getProduct(token, productId, listOf("configurations"))
}
