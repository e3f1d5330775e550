/*
 * Describes a pickup point kept in the checkout flow state and exposes it as PickupPointDetails.
 * Only id has to be given. Every other property defaults to null, and the JSON adapter relies on
 * those defaults for keys missing from the input.
 */
package by.dorrinix.catalog.core.api.pickup_points

import by.dorrinix.catalog.core.api.checkout.checkout_sync.CheckoutFlowStateAddress
import by.dorrinix.catalog.core.api.shop.Workweek

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import pickup.PickupPointDetails

@JsonClass(generateAdapter = true)
data class CheckoutFlowStatePoint(
    @Json(name = "id") override val id: Long?,
    @Json(name = "name") override val name: String? = null,
    @Json(name = "address") override val address: CheckoutFlowStateAddress? = null,
    @Json(name = "comment") override val comment: String? = null,
    @Json(name = "contacts") override val contacts: PickupPointContacts? = null,
    @Json(name = "store_term") override val storeTerm: Int? = null,
    @Json(name = "schedule") override val schedule: Workweek? = null
) : PickupPointDetails
