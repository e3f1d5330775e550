package by.dorrinix.catalog.core.backend.entity.pickup_points

import by.dorrinix.catalog.core.backend.entity.shop.Workweek
import com.google.gson.annotations.SerializedName as JsonField

/**
 * Only id is non-null. Every other property may be null and callers must handle that.
 */
data class PickupPointShopInformation(
		@JsonField("id") override val id: Long,
		@JsonField("name") override val name: String?,
		@JsonField("address") override val address: PickupPointAddress?,
		@JsonField("comment") override val comment: String?,
		@JsonField("contacts") override val contacts: PickupPointContacts?,
		@JsonField("store_term") override val storeTerm: Int?,
		@JsonField("schedule") override val schedule: Workweek?
) : PickupPointInformation
