/*
 * Converts the pickup points of a PickupDeliveryInfo into a list of PickupPointEntity, one per
 * point and in the same order.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.cart.PickupDeliveryInfo
import by.dorrinix.catalog.core.mapping.entity.pickup_points.PickupPointEntity
import io.reactivex.functions.Function

internal class PickupDeliveryInfoMapper(private val interactor: DeliveryInfoInteractor) : Function<PickupDeliveryInfo, Any> {

    override fun apply(deliveryInfo: PickupDeliveryInfo): Any {
        var entity: PickupPointEntity?
        val result = ArrayList<PickupPointEntity>()
        for (item in deliveryInfo.pickupPoints) {
            // A point with no coordinates, or with no lat or long, gets 0.0 for that value, so it
            // maps to (0.0, 0.0) instead of being dropped. A missing price gives a null
            // deliveryPrice.
            entity = PickupPointEntity(item.id,
                    latitude = item.coordinates?.lat?.toDouble() ?: 0.0,
                    longitude = item.coordinates?.`long`?.toDouble() ?: 0.0,
                    deliveryPrice = item.price?.amount,
                    deliveryDays = item.time,
                    payments = item.paymentTypes)
            result.add(entity)
        }
        return result
    }

}
