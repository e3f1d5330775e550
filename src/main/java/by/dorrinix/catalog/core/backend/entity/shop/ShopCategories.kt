/*
 * Gson target for a JSON object whose "categories" array becomes a list of ShopCategory.
 */
package by.dorrinix.catalog.core.backend.entity.shop

import com.google.gson.annotations.SerializedName

@Suppress("CanBeParameter", "MemberVisibilityCanBePrivate")
class ShopCategories(
	@field:SerializedName("categories") val categories: List<ShopCategory>
)
