/*
 * Turns a price request failure into an Error tagged with PriceDelivery, so the price stream emits
 * a value instead of failing.
 */
package by.dorrinix.catalog.screen.add_delivery_order

import by.dorrinix.catalog.core.backend.entity.delivery.PriceDelivery
import by.dorrinix.core.network.NetworkResult

internal object PriceErrorMapper : (Throwable) -> NetworkResult<PriceDelivery> {
    override fun invoke(p1: Throwable): NetworkResult<PriceDelivery> =
        NetworkResult.Error(p1, PriceDelivery::class.java)
}
