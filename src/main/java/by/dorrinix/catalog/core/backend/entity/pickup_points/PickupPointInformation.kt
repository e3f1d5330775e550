/*
 * Defines the descriptive data of a pickup point: id, name, address, comment, contacts, storage
 * term and weekly schedule.
 */
package by.dorrinix.catalog.core.backend.entity.pickup_points

import by.dorrinix.catalog.core.backend.entity.shop.Workweek

interface PickupPointInformation {
    val id: Long
    val name: String?
    val address: CheckoutFlowAddress?
    val comment: String?
    val contacts: PickupPointContacts?
    val storeTerm: Int?
    val schedule: Workweek?
}
