/*
 * Read-only contract exposing an optional pickup point and an optional courier for a delivery.
 */
package by.dorrinix.catalog.core.backend.entity.cart

import by.dorrinix.catalog.core.backend.entity.courier.Courier
import by.dorrinix.catalog.core.backend.entity.pickup_points.PickupPoint

interface PositionDelivery {

    val pickupPoint: PickupPoint?
    val courier: Courier?
}
