/*
 * Keeps pickup points, short positions, last update time, query and total count in memory. Both
 * lists are vals, so only their contents change.
 */
package by.dorrinix.catalog.core.cache

import by.dorrinix.authentication.core.account.OnlinerAccount
import by.dorrinix.catalog.core.mapping.entity.ShortPositionEntity
import by.dorrinix.catalog.core.mapping.entity.pickup_points.PickupPointEntity

class PickupPointsCache {

    val pickupPoints = arrayListOf<PickupPointEntity>()
    val shortPositions = arrayListOf<ShortPositionEntity>()
    var lastUpdate: Long? = null
    var query: String? = null
    var totalCount: Int? = null

    fun addPickupPoints(pickupPoints: List<PickupPointEntity>) {
        // Hands this instance's own list to OnlinerAccount.Type.replaceAll, so callers already
        // holding the list keep the same object.
        OnlinerAccount.Type.replaceAll(this.pickupPoints, pickupPoints)
    }
}
