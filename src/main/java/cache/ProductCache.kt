package cache

import app.cart.position.CartPositionEntity
import pickup.point.PickupPointEntity

/**
 * The pickup points loaded for one town, shared by the pickup-point screens (list, map) and the
 * delivery step that opens them: the cart positions the points are asked for, the town, and the
 * id of the point already chosen for the order. The pickup-points screen clears it when it closes.
 */
class ProductCache {

    val _points: MutableList<PickupPointEntity> = mutableListOf()

    val points: List<PickupPointEntity>
        get() = _points

    val cartPositions: MutableList<CartPositionEntity> = mutableListOf()

    var townId: Int? = null

    var townName: String? = null

    var selectedId: Long? = null

    /**
     * Keeps only the pickup points of [points], in their order, in place of the cached ones.
     */
    fun cachePickupPoints(points: List<*>) {
        _points.clear()
        _points.addAll(points.filterIsInstance<PickupPointEntity>())
    }

    fun replaceAll(positions: List<CartPositionEntity>) {
        cartPositions.clear()
        cartPositions.addAll(positions)
    }
}
