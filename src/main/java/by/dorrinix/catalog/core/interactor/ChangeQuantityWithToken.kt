/*
 * Given an access token, asks the cart model to set one position's quantity, passing the product,
 * shop, position and quantity fixed at construction, and emits the resulting positions.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.cart.CartPosition
import io.reactivex.Observable

class ChangeQuantityWithToken(
    private val dependencies: CartAccountDependencies,
    private val productId: Long,
    private val shopId: Long,
    private val positionId: String,
    private val quantity: Int
) : (String) -> Observable<List<CartPosition>> {
    override fun invoke(it: String) =
        dependencies.cart.changeProductQuantity(
            accessToken = it,
            productId = productId,
            shopId = shopId,
            positionId = positionId,
            quantity = quantity
        )
}
