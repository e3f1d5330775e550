/*
 * Read-only checkout address contract with street, town with geo id, coordinates, apartment-level
 * details and a comment, all nullable.
 */
package by.dorrinix.catalog.core.backend.entity.pickup_points

interface CheckoutFlowAddress {
    val street: String?
    val coordinates: PointCoordinates?
    val summary: String?
    val town: String?
    val geoTownId: Int?

    val building: String?
    val block: String?
    val entrance: String?
    val floor: String?
    val apartment: String?

    val comment: String?
}
