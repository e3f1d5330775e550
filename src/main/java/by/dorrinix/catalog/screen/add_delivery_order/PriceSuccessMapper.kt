package by.dorrinix.catalog.screen.add_delivery_order

import by.dorrinix.catalog.core.backend.entity.delivery.PriceDelivery
import by.dorrinix.core.network.NetworkResult

/**
 * A null price still maps to Success, so the subscriber may receive a null value.
 */
internal object PriceSuccessMapper : (PriceDelivery?) -> NetworkResult<PriceDelivery> {
    override fun invoke(price: PriceDelivery?): NetworkResult<PriceDelivery> =
        NetworkResult.Success(PriceDelivery::class.java, price)
}
