/*
 * Gson fills primaryOffers from the JSON "primary" array, and an explicit null there stays null.
 */
package by.dorrinix.catalog.core.backend.entity.offer

import com.google.gson.annotations.SerializedName

data class OffersHolder(
	@SerializedName("primary")
	val primaryOffers: List<Offer>? = emptyList()
)
