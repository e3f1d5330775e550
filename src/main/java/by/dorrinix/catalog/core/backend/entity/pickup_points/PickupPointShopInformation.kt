/*
 * Gson model of one shop's pickup point that maps JSON keys onto the PickupPointInformation
 * properties. Only the id is non-null, so every other field may be missing from the JSON and then
 * stays null.
 */
package by.dorrinix.catalog.core.backend.entity.pickup_points

import by.dorrinix.catalog.core.backend.entity.shop.Workweek
import com.google.gson.annotations.SerializedName

data class PickupPointShopInformation(
		@SerializedName("id") override val id: Long,
		@SerializedName("name") override val name: String?,
		@SerializedName("address") override val address: PickupPointAddress?,
		@SerializedName("comment") override val comment: String?,
		@SerializedName("contacts") override val contacts: PickupPointContacts?,
		@SerializedName("store_term") override val storeTerm: Int?,
		@SerializedName("schedule") override val schedule: Workweek?
) : PickupPointInformation
