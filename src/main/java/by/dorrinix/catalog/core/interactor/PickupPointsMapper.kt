package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.cart.PickupDeliveryInfo
import pickup.point.PickupPointEntity

class PickupPointsMapper(private val interactor: DeliveryInfoInteractor) : Function1<
    PickupDeliveryInfo,
    List<PickupPointEntity>
    > {

    override fun invoke(pickupInfo: PickupDeliveryInfo): List<PickupPointEntity> {
        // Builds one entity per pickup point, in input order. Missing coordinates become 0.0
        // instead of dropping the point, and a missing price stays null.
        return pickupInfo.pickupPoints.map { point ->
            PickupPointEntity(
                id = point.id,
                lat = point.coordinates?.lat?.toDouble() ?: 0.0,
                lon = point.coordinates?.long?.toDouble() ?: 0.0,
                price = point.price?.amount,
                time = point.time,
                paymentTypes = point.paymentTypes
            )
        }
    }
}
