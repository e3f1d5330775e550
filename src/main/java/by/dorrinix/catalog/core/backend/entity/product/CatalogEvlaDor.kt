/*
 * Gson-mapped record for one item of an offers list, grouping a product, location, delivery data,
 * a condition code, price, description, photos and a last-up date.
 */
package by.dorrinix.catalog.core.backend.entity.product

import by.dorrinix.catalog.core.backend.entity.price.Price
import by.dorrinix.catalog.core.backend.entity.second.Photo
import com.google.gson.annotations.SerializedName
import java.util.Date

data class CatalogEvlaDor(
	@SerializedName("id") val id: Int,
	@SerializedName("product") val product: ProductEvlaDor?,
	@SerializedName("location") val location: LocationEvlaDor?,
	@SerializedName("belpost_ems_delivery") val delivery: BelpostEvlaDor?,
	@SerializedName("condition") val condition: Int?,
	@SerializedName("price") val price: Price?,
	@SerializedName("description") val description: String?,
	@SerializedName("last_up_at") val lastUpAt: Date?,
	@SerializedName("photos") val photos: MutableList<Photo> = mutableListOf()
)
