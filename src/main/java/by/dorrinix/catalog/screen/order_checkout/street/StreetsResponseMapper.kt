/*
 * Wraps any response object as a successful NetworkResult tagged with the Streets class, without
 * checking or converting its type.
 */
package by.dorrinix.catalog.screen.order_checkout.street

import by.dorrinix.catalog.core.backend.entity.geo.Streets
import by.dorrinix.core.network.NetworkResult

object StreetsResponseMapper : (Any) -> NetworkResult<*> {
    override fun invoke(it: Any): NetworkResult<*> {
        return NetworkResult.Success(Streets::class.java, it)
    }
}
