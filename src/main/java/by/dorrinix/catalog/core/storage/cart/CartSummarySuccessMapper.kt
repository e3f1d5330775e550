/*
 * Wraps any loaded value as a NetworkResult.Success tagged with the CartSummary class; one shared
 * instance is reused through the companion's instance property.
 */
package by.dorrinix.catalog.core.storage.cart

import by.dorrinix.catalog.core.backend.entity.cart.CartSummary
import by.dorrinix.core.network.NetworkResult

class CartSummarySuccessMapper : (Any) -> Any {
    private object CartCountSuccessMapperInternal {
        val instance = CartSummarySuccessMapper()
    }

    override fun invoke(t: Any): Any {
        return NetworkResult.Success(CartSummary::class.java, t)
    }

    companion object {
        val instance get() = CartCountSuccessMapperInternal.instance
    }
}
