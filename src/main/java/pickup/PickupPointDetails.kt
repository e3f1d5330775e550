package pickup

import geo.GeoAddress
import by.dorrinix.catalog.core.api.pickup_points.PickupPointContacts
import by.dorrinix.catalog.core.api.shop.Workweek

/**
 * The fields every pickup point of the checkout flow and order responses carries; every one may
 * be absent.
 */
interface PickupPointDetails {
    val id: Long?
    val name: String?
    val address: GeoAddress?
    val comment: String?
    val contacts: PickupPointContacts?
    val storeTerm: Int?
    val schedule: Workweek?
}
