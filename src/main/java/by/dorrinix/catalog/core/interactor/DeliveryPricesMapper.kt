/*
 * Rebuilds the courier price map, keeping each key and converting its value through the cart
 * storage. A null courier map yields an empty map.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.cart.DeliveryPrimeInfo
import app.model.delivery.DeliveryInfoPriceEntity

class DeliveryPricesMapper(
    private val cartInteractor: CartInteractor2,
) : (DeliveryPrimeInfo) -> Map<String, DeliveryInfoPriceEntity> {
    override fun invoke(info: DeliveryPrimeInfo): Map<String, DeliveryInfoPriceEntity> {
        return info.courier?.map {
            it.key to cartInteractor.cartStorage.toDeliveryInfo(it.value)
        }.orEmpty().toMap()
    }
}
