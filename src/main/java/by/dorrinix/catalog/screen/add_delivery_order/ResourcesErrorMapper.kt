/*
 * Converts a thrown error into a NetworkResult<Resources> error through ErrorResultFactory. An
 * input that is not a Throwable throws ClassCastException.
 */
package by.dorrinix.catalog.screen.add_delivery_order

import by.dorrinix.catalog.core.backend.entity.delivery.Resources
import by.dorrinix.core.network.NetworkResult
import results.ErrorResultFactory

object ResourcesErrorMapper : (Any?) -> NetworkResult<Resources> {
    override fun invoke(it: Any?): NetworkResult<Resources> {
        val error = it as Throwable
        return ErrorResultFactory.createError(error, "it", error, Resources::class.java)
    }
}
