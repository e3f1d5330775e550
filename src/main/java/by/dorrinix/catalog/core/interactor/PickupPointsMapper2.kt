/*
 * Merges map pin data with backend shop details. The output has one entry per pin, in pin order,
 * and backend points without a matching pin are dropped.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.pickup_points.PickupPoints
import pickup.point.PickupPointEntity

// Fills the map points with the shop information of the matching backend points.
class PickupPointsMapper(
        private val interactor: ShopPickupPointsInteractor,
        private val pointEntities: List<PickupPointEntity>
) : Function1<PickupPoints, List<PickupPointEntity>> {

    override fun invoke(pickupPoints: PickupPoints) = pickupPoints.let { backendPickupPoints ->
        val points = backendPickupPoints.points
        pointEntities.map { mapPoint ->
            val information = points.firstOrNull { it.id == mapPoint.id }
            PickupPointEntity(
                    mapPoint.id,
                    information?.name,
                    mapPoint.latitude,
                    mapPoint.longitude,
                    mapPoint.label,
                    mapPoint.code,
                    information?.address?.town,
                    information?.address?.summary,
                    information?.address?.geoTownId,
                    mapPoint.paymentTypes,
                    information?.storeTerm,
                    information?.schedule,
                    information?.contacts?.phones,
                    information?.comment
            )
        }
    }
}
