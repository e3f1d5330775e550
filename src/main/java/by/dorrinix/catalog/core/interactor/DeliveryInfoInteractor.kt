/*
 * Builds a courier delivery request from cart positions and pickup point ids and sends it through
 * the cart model. It maps each courier entry of the response to a delivery price entity under the
 * same key. A non-null empty position list gives an empty map without any request, and so does an
 * HTTP 422 from the call.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.cart.DeliveryInfoPositionsRequest
import by.dorrinix.catalog.core.backend.model.cart.CartModel
import app.delivery.DeliveryStorage
import io.reactivex.Observable
import app.cart.mapping.DeliveryInfoMapper
import app.cart.mapping.PickupPointMapper
import app.model.delivery.DeliveryInfoPriceEntity
import app.cart.position.CartPositionEntity
import retrofit2.HttpException

class DeliveryInfoInteractor(
    val cart: CartModel,
    val deliveryRepository: PickupPointMapper,
    val storage: DeliveryStorage,
    private val priceMapper: DeliveryInfoMapper
) {
    fun courierDeliveryInfo(
        cartPositions: List<CartPositionEntity>?,
        pickupPointIds: List<Int?>
    ): Observable<Map<String, DeliveryInfoPriceEntity>> {
        // Only a non-null empty list short-circuits here. A null list still makes the request,
        // with no positions.
        if (cartPositions != null && cartPositions.isEmpty()) {
            return Observable.just(emptyMap())
        }
        // Null ids are dropped and duplicates collapse in the set, so [3, null, 3] sends [3]. The
        // HashSet does not keep the input order.
        val filteredPointsIds: MutableSet<Int> = HashSet()
        for (pointId in pickupPointIds) if (pointId != null) filteredPointsIds.add(pointId)
        val positions = ArrayList<DeliveryInfoPositionsRequest>()
        if (cartPositions != null) {
            for (position in cartPositions) {
                // A missing quantity is sent as 0.
                positions.add(
                    DeliveryInfoPositionsRequest(
                        position.positionId.toString(),
                        position.quantity ?: 0
                    )
                )
            }
        }
        return cart.getCourierDeliveryInfo(filteredPointsIds.toList(), positions)
            .map {
                val prices = HashMap<String, DeliveryInfoPriceEntity>()
                // A null courier map leaves the result empty.
                it.courier?.forEach { (key, price) ->
                    prices[key] = priceMapper.toDeliveryInfo(price)
                }
                prices.toMap()
            }
            // HTTP 422 yields an empty map instead of an error
            .onErrorResumeNext { t: Throwable ->
                if (t is HttpException && t.code() == 422) {
                    Observable.just(emptyMap<String, DeliveryInfoPriceEntity>())
                } else {
                    Observable.error<Map<String, DeliveryInfoPriceEntity>>(t)
                }
            }
    }
}
