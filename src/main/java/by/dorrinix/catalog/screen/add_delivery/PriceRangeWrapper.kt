/*
 * Wraps any value, null included and unchecked, as NetworkResult.Success tagged with PriceRange's
 * class.
 */
package by.dorrinix.catalog.screen.add_delivery

import by.dorrinix.catalog.core.backend.entity.delivery.PriceRange
import by.dorrinix.core.network.NetworkResult

object PriceRangeWrapper : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any {
        return NetworkResult.Success(PriceRange::class.java, p1)
    }
}
