package by.dorrinix.catalog.core.interactor

import io.reactivex.Observable as o_2

/**
 * Captures every cart parameter up front, so only the auth token arrives at call time. Quantity is
 * forwarded with no range check here.
 */
class ChangeQuantityWithToken(
    private val dependencies: CartAccountDependencies,
    private val productId: Long,
    private val shopId: Long,
    private val positionId: String,
    private val quantity: Int
) : (String) -> o_2<CartResult> {
    override fun invoke(it: String) =
        dependencies.cart.changeProductQuantity(
            authToken = it,
            productId = productId,
            shopId = shopId,
            positionId = positionId,
            productsQuantity = quantity
        )
}
