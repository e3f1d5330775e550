/*
 * Turns an access token into the cart model's removeOrders call and returns its result as Any.
 */
package by.dorrinix.catalog.core.interactor

import io.reactivex.functions.Function

internal class RemoveOrdersRequest(private val interactor: DeleteOrdersInteractor) : Function<String, Any> {

    override fun apply(accessToken: String): Any {
        return interactor.cartModel.removeOrders(accessToken)
    }

}
