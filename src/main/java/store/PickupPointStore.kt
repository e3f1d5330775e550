package store

import pickup.point.PickupPointEntity

/**
 * The pickup point last tapped on the list or the map, or chosen on the delivery step; the
 * description screen shows it and clears it when it closes. One instance is shared through Koin.
 */
class PickupPointStore {

    var pickupPoint: PickupPointEntity? = null
}
