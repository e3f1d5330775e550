package by.dorrinix.catalog.core.interactor

import app.cart.mapping.PickupPointMapper
import by.dorrinix.catalog.core.backend.model.shop.ShopModel

class ShopPickupPointsInteractor(
    val shopModel: ShopModel,
    val pickupPointsMapper: PickupPointMapper

) {
    /**
     * Fetches the shop's points named in pointsIds, then has the mapper split them against points.
     */
    fun getShopPickupPoints(
        shopId: Long,
        points: ArrayList<PickupPointEntity>,
        pointsIds: List<String>
    ): io.reactivex.Observable<List<PickupPointEntity>> =
        shopModel.getPickupPoints(shopId, pointsIds).map { pickupPointsMapper.splitPoints(it, points) }
}
