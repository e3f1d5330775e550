package by.dorrinix.catalog.core.backend.entity.pickup_points

import by.dorrinix.catalog.core.backend.entity.shop.Workweek
import by.dorrinix.catalog.screen.checkout.chechout_sync.CheckoutFlowStateAddress

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only id is required. Every other field defaults to null, so a point can be built from its id
 * alone.
 */
data class CheckoutFlowStatePoint(
    @b_2("id")
    override val id: Long,

    @b_2("name")
    override val name: String? = null,

    @b_2("address")
    override val address: CheckoutFlowStateAddress? = null,

    @b_2("comment")
    override val comment: String? = null,

    @b_2("contacts")
    override val contacts: PickupPointContacts? = null,

    @b_2("store_term")
    override val storeTerm: Int? = null,

    @b_2("schedule")
    override val schedule: Workweek? = null
) : PickupPointInformation
