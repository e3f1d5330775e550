package by.dorrinix.catalog.screen.add_delivery_order

import by.dorrinix.catalog.core.backend.entity.delivery.Resources
import by.dorrinix.core.network.NetworkResult

object ResourcesResultMapper : (Any?) -> NetworkResult<Resources> {
    override fun invoke(it: Any?): NetworkResult<Resources> {
        // Wraps the value as a Resources success; a value of another type throws on the cast.
        return NetworkResult.Success(Resources::class.java, it as Resources)
    }
}
