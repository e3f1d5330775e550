/*
 * Given a token, requests the stored product key from the catalog model, passing a one-item list
 * "configurations".
 */
package by.dorrinix.catalog.core.interactor

class GetProductLambda(private val dependencies: CatalogDependencies, private val productKey: String)
    : Function1<String, Any?> {

    override fun invoke(token: String): Any? {
        return dependencies.catalogModel.getProduct(token, productKey, listOf("configurations"))
    }
}
