/*
 * Fills pickup point entities with details fetched from the shop model. getPickupPointEntities
 * requests the shop's points for pointsIds. It then maps the passed entities, in their own order,
 * onto copies that carry the name, address summary, town, town id, store term, schedule, phones
 * and comment of the matching shop point.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.model.shop.ShopModel
import app.cart.mapping.PickupPointMapper
import by.dorrinix.catalog.core.mapping.entity.pickup_points.PickupPointEntity

import io.reactivex.Observable

class PickupPointsInteractor(
        val shopModel: ShopModel,
        val mapping: PickupPointMapper
) {

    fun getPickupPointEntities(id: Long, points: List<PickupPointEntity>, pointsIds: List<Long>): Observable<List<PickupPointEntity>> {
        return shopModel.getPickupPoints(id, pointsIds)
                .map { shopPickupPoints ->
                    val shopPoints = shopPickupPoints.points
                    // Fill each map point with the shop's details for the point with the same id
                    points.map { entity ->
                        val shopPoint = shopPoints.find { shopPoint -> shopPoint.id == entity.id }
                        // When no shop point has a matching id, every field set here becomes null
                        // and replaces the entity's value. The match is a linear search over the
                        // shop points for each entity.
                        entity.copy(
                                name = shopPoint?.name,
                                address = shopPoint?.address?.summary,
                                town = shopPoint?.address?.town,
                                townId = shopPoint?.address?.geoTownId,
                                storeTerm = shopPoint?.storeTerm,
                                workweek = shopPoint?.schedule,
                                phones = shopPoint?.contacts?.phones,
                                comment = shopPoint?.comment
                        )
                    }
                }
    }
}
