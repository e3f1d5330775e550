/*
 * Holds a shop's pickup point data with the same seven JSON keys as the order variant but without
 * delivery_comment, and its address is typed as PickupPointAddress. All its properties are
 * nullable and override those of PickupPointDetails.
 */
package by.dorrinix.catalog.core.api.pickup_points

import by.dorrinix.catalog.core.api.shop.Workweek
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import pickup.PickupPointDetails

@JsonClass(generateAdapter = true)
data class PickupPointShopInformation(
    @Json(name = "id")
    override val id: Long?,
    @Json(name = "name")
    override val name: String?,
    @Json(name = "address")
    override val address: PickupPointAddress?,
    @Json(name = "comment")
    override val comment: String?,
    @Json(name = "contacts")
    override val contacts: PickupPointContacts?,
    @Json(name = "store_term")
    override val storeTerm: Int?,
    @Json(name = "schedule")
    override val schedule: Workweek?,
) : PickupPointDetails
