/*
 * Holds one PickupPointEntity, which is null until setPoint stores a value.
 */
package by.dorrinix.catalog.core.cache

import by.dorrinix.catalog.core.mapping.entity.pickup_points.PickupPointEntity

class PickupPointCache {

    var point: PickupPointEntity? = null
        private set

    fun setPoint(pickupPointEntity: PickupPointEntity) {
        point = pickupPointEntity
    }
}
