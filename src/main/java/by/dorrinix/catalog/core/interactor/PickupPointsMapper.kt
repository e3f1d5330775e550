/*
 * Turns each pickup point into a PickupPointEntity, keeping the order and count of the list.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.cart.PickupDeliveryInfo
import pickup.point.PickupPointEntity

class PickupPointsMapper(private val interactor: DeliveryInfoInteractor) : Function1<
    PickupDeliveryInfo,
    List<PickupPointEntity>
    > {

    override fun invoke(pickupInfo: PickupDeliveryInfo): List<PickupPointEntity> {
        // A missing coordinate becomes 0.0 for that axis, so a point without coordinates is still
        // listed, placed at 0,0.
        return pickupInfo.pickupPoints.map { point ->
            PickupPointEntity(
                id = point.id,
                latitude = point.coordinates?.lat?.toDouble() ?: 0.0,
                longitude = point.coordinates?.long?.toDouble() ?: 0.0,
                deliveryPrice = point.price?.amount,
                deliveryDays = point.time,
                payments = point.paymentTypes
            )
        }
    }
}
