package by.dorrinix.catalog.screen.raldavia_product_info

import by.dorrinix.catalog.core.backend.entity.cart.DetachedCart
import by.dorrinix.core.network.NetworkResult

/**
 * Wraps the result in Success; the request yields only this type.
 */
object DetachedCartSuccessMapper: (Any?) -> NetworkResult.Success<DetachedCart> {
    override fun invoke(result: Any?): NetworkResult.Success<DetachedCart> {
        return NetworkResult.Success(
                DetachedCart::class.java,
                result as DetachedCart
        )
    }
}
