package by.dorrinix.catalog.core.interactor

import app.cart.mapping.PickupPointMapper
import by.dorrinix.catalog.core.backend.entity.cart.DeliveryInfoPositionsRequest
import by.dorrinix.catalog.core.backend.model.shop.ShopModel
import io.reactivex.Observable
import pickup.point.PickupPointEntity

class ShopPickupPointsInteractor(
    val shopModel: ShopModel,
    val pickupPointsMapper: PickupPointMapper,
    val deliveryInteractor: DeliveryInfoInteractor

) {
    /**
     * Fetches the shop's points named in pointsIds, then has the mapper split them against points.
     */
    fun getShopPickupPoints(
        shopId: Long,
        points: ArrayList<PickupPointEntity>,
        pointsIds: List<String>
    ): io.reactivex.Observable<List<PickupPointEntity>> =
        shopModel.getPickupPoints(shopId, pointsIds.map { it.toLong() }).map { pickupPointsMapper.splitPoints(it, points) }

    /**
     * The shop's details for [points]. With [positions], the points are first those the positions
     * can be picked up at, with their delivery terms (as the delivery step asks for them); with no
     * point the shop is not asked.
     */
    fun getShopPickupPoints2(
        shopId: Long,
        points: List<PickupPointEntity>,
        positions: List<DeliveryInfoPositionsRequest>
    ): Observable<List<PickupPointEntity>> {
        val deliveryPoints = if (positions.isEmpty()) Observable.just(points)
        else deliveryInteractor.cart.getPickupDeliveryInfo(positions).map(PickupPointsMapper(deliveryInteractor))
        return deliveryPoints.flatMap { entities ->
            if (entities.isEmpty()) Observable.just(entities)
            else shopModel.getPickupPoints(shopId, entities.map { it.id })
                .map { pickupPointsMapper.splitPoints(it, entities) }
        }
    }
}
