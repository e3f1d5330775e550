package geo

import by.dorrinix.catalog.core.api.pickup_points.PointCoordinates

/**
 * The parts of an address the checkout and cart responses share: its town (id and name), a
 * one-line summary and the point on the map; every part may be absent.
 */
interface GeoAddress {
    val geoTownId: Int?
    val town: String?
    val summary: String?
    val coordinates: PointCoordinates?
}
