package by.dorrinix.catalog.screen.raldavia_product_info

import by.dorrinix.catalog.core.backend.entity.cart.CartPosition
import by.dorrinix.core.network.NetworkResult

/**
 * Wraps the result in Success; the request yields only this type.
 */
object CartPositionSuccessMapper: (Any?) -> NetworkResult.Success<CartPosition> {
    override fun invoke(result: Any?): NetworkResult.Success<CartPosition> {
        return NetworkResult.Success(
                CartPosition::class.java,
                result as CartPosition
        )
    }
}
