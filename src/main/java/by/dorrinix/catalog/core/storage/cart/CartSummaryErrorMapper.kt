/*
 * Turns a failure from the cart summary request into an error result that ErrorResultFactory
 * builds for CartSummary, using one shared instance.
 */
package by.dorrinix.catalog.core.storage.cart

import by.dorrinix.catalog.core.backend.entity.cart.CartSummary
import results.ErrorResultFactory

class CartSummaryErrorMapper : (Throwable) -> Any {
    private object CartCountErrorMapperInternal {
        val instance = CartSummaryErrorMapper()
    }

    override fun invoke(it: Throwable): Any {
        return ErrorResultFactory.create(it, "it", it, CartSummary::class.java)
    }

    companion object {
        val instance get() = CartCountErrorMapperInternal.instance
    }
}
