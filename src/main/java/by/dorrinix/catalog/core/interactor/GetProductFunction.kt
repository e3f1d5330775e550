/*
 * Takes a header token and asks the interactor's catalog model for the product at the navigation
 * element's product URL. When productUrls is null, null is passed as the URL.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.navigation.NavigationElement

import io.reactivex.functions.Function

class GetProductFunction(private val interactor: ProductInteractor,
                         private val element: NavigationElement)
    : Function<String, Any> {

    override fun apply(headerToken: String): Any {
        return with(interactor) { catalogModel.getProduct(headerToken, element.productUrls?.productUrl) }
    }
}
