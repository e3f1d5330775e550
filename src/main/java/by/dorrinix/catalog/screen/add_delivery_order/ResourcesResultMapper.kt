package by.dorrinix.catalog.screen.add_delivery_order

import by.dorrinix.catalog.core.backend.entity.delivery.Resources
import by.dorrinix.core.network.NetworkResult

object ResourcesResultMapper : (Any?) -> NetworkResult<Resources> {
    override fun invoke(it: Any?): NetworkResult<Resources> {
        // Wraps any value as a Resources success. The value's type is not checked here.
        return NetworkResult.Success(Resources::class.java, it)
    }
}
