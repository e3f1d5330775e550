/*
 * Holds the pickup point data attached to an order, mapped from JSON by its @Json names, with
 * every property nullable. It implements PickupPointDetails through the seven overridden
 * properties. deliveryComment is its own extra field, and its address uses
 * CheckoutFlowStateAddress.
 */
package by.dorrinix.catalog.core.api.pickup_points

import by.dorrinix.catalog.core.api.checkout.checkout_sync.CheckoutFlowStateAddress
import by.dorrinix.catalog.core.api.shop.Workweek
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import pickup.PickupPointDetails

@JsonClass(generateAdapter = true)
data class PickupPointOrderInformation(
    @Json(name = "id")
    override val id: Long?,
    @Json(name = "name")
    override val name: String?,
    @Json(name = "address")
    override val address: CheckoutFlowStateAddress?,
    @Json(name = "comment")
    override val comment: String?,
    @Json(name = "contacts")
    override val contacts: PickupPointContacts?,
    @Json(name = "store_term")
    override val storeTerm: Int?,
    @Json(name = "schedule")
    override val schedule: Workweek?,
    @Json(name = "delivery_comment")
    val deliveryComment: String?,
) : PickupPointDetails
