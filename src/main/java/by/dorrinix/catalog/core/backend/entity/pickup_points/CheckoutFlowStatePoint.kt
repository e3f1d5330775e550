/*
 * Pickup point that Gson reads from JSON and that implements PickupPointInformation. The address
 * uses the checkout-sync screen's address type rather than a backend entity.
 */
package by.dorrinix.catalog.core.backend.entity.pickup_points

import by.dorrinix.catalog.core.backend.entity.shop.Workweek
import by.dorrinix.catalog.screen.checkout.chechout_sync.CheckoutFlowStateAddress

import com.google.gson.annotations.SerializedName

/**
 * Only id lacks a default, so code can build one from an id alone, with every other property null.
 * A missing id in the JSON is not guarded here.
 */
data class CheckoutFlowStatePoint(
    @SerializedName("id")
    override val id: Long,

    @SerializedName("name")
    override val name: String? = null,

    @SerializedName("address")
    override val address: CheckoutFlowStateAddress? = null,

    @SerializedName("comment")
    override val comment: String? = null,

    @SerializedName("contacts")
    override val contacts: PickupPointContacts? = null,

    @SerializedName("store_term")
    override val storeTerm: Int? = null,

    @SerializedName("schedule")
    override val schedule: Workweek? = null
) : PickupPointInformation
