package by.dorrinix.catalog.core.backend.entity.pickup_points

import by.dorrinix.catalog.core.backend.entity.shop.Workweek
import by.dorrinix.catalog.screen.checkout.chechout_sync.CheckoutFlowStateAddress
import com.google.gson.annotations.SerializedName as JsonField

/**
 * address narrows CheckoutFlowAddress to CheckoutFlowStateAddress, as a val override may.
 * deliveryComment is outside PickupPointInformation, so it is unreachable through that interface.
 */
data class PickupPointOrderInformation(
    @field:JsonField("id") override val id: Long,
    @field:JsonField("name") override val name: String?,
    @field:JsonField("address") override val address: CheckoutFlowStateAddress?,
    @field:JsonField("comment") override val comment: String?,
    @field:JsonField("contacts") override val contacts: PickupPointContacts?,
    @field:JsonField("store_term") override val storeTerm: Int?,
    @field:JsonField("schedule") override val schedule: Workweek?,
    @field:JsonField("delivery_comment") val deliveryComment: String?
) : PickupPointInformation
