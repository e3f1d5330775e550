/*
 * Wraps any value, null included and unchecked, as NetworkResult.Success tagged with Resources'
 * class.
 */
package by.dorrinix.catalog.screen.add_delivery

import by.dorrinix.catalog.core.backend.entity.delivery.Resources
import by.dorrinix.core.network.NetworkResult

object ResourcesWrapper : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any {
        return NetworkResult.Success(Resources::class.java, p1)
    }
}
