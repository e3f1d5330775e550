/*
 * Turns an access token into the deleteProduct call for one product, which is identified by two
 * ids and a product type. The call is converted to an Observable and returned as Any.
 */
package by.dorrinix.catalog.core.interactor

import io.reactivex.functions.Function

internal class DeleteProductRequest(private val interactor: DeleteProductInteractor,
                                    private val firstId: Long,
                                    private val secondId: Long,
                                    private val productType: String) : Function<String, Any> {

    override fun apply(accessToken: String): Any {
        return interactor.cartModel.deleteProduct(accessToken, firstId, secondId, productType).toObservable()
    }
}
