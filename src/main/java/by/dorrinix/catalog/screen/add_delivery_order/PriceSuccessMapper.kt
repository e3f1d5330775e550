/*
 * The object implements the function type, so it can be used in map, tagging the Success value
 * with PriceDelivery's class for the subscriber.
 */
package by.dorrinix.catalog.screen.add_delivery_order

import by.dorrinix.catalog.core.backend.entity.delivery.PriceDelivery
import by.dorrinix.core.network.NetworkResult

/**
 * Wraps the received price as Success.
 */
internal object PriceSuccessMapper : (PriceDelivery) -> NetworkResult<PriceDelivery> {
    override fun invoke(price: PriceDelivery): NetworkResult<PriceDelivery> =
        NetworkResult.Success(PriceDelivery::class.java, price)
}
