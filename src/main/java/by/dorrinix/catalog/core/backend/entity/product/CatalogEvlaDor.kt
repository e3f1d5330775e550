package by.dorrinix.catalog.core.backend.entity.product

import by.dorrinix.catalog.core.backend.entity.price.Price
import by.dorrinix.catalog.core.backend.entity.second.Photo
import com.google.gson.annotations.SerializedName as b_2
import java.util.Date

/**
 * Only id is non-null. photos defaults to an empty mutable list, so callers can append without a
 * null check.
 */
data class CatalogEvlaDor(
	@b_2("id") val id: Int,
	@b_2("product") val product: ProductEvlaDor?,
	@b_2("location") val location: LocationEvlaDor?,
	@b_2("belpost_ems_delivery") val delivery: BelpostEvlaDor?,
	@b_2("condition") val condition: Int?,
	@b_2("price") val price: Price?,
	@b_2("description") val description: String?,
	@b_2("last_up_at") val lastUpAt: Date?,
	@b_2("photos") val photos: MutableList<Photo> = mutableListOf()
)
