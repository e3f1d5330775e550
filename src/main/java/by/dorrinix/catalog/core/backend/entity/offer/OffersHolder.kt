package by.dorrinix.catalog.core.backend.entity.offer

import com.google.gson.annotations.SerializedName as JsonField

/**
 * Nullable despite the empty default, so readers must handle null.
 */
data class OffersHolder(
	@JsonField("primary")
	val primaryOffers: List<Offer>? = emptyList()
)
