/*
 * Holds pickup point details decoded by Gson and exposed through PickupPointInformation. It adds a
 * delivery_comment field that the interface does not declare.
 */
package by.dorrinix.catalog.core.backend.entity.pickup_points

import by.dorrinix.catalog.core.backend.entity.shop.Workweek
import by.dorrinix.catalog.screen.checkout.chechout_sync.CheckoutFlowStateAddress
import com.google.gson.annotations.SerializedName

data class PickupPointOrderInformation(
    @field:SerializedName("id") override val id: Long,
    @field:SerializedName("name") override val name: String?,
    @field:SerializedName("address") override val address: CheckoutFlowStateAddress?,
    @field:SerializedName("comment") override val comment: String?,
    @field:SerializedName("contacts") override val contacts: PickupPointContacts?,
    @field:SerializedName("store_term") override val storeTerm: Int?,
    @field:SerializedName("schedule") override val schedule: Workweek?,
    @field:SerializedName("delivery_comment") val deliveryComment: String?
) : PickupPointInformation
