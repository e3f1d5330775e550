/*
 * Holds one category parsed by Gson: name and title strings plus an optional logo, which defaults
 * to null in Kotlin calls.
 */
package by.dorrinix.catalog.core.backend.entity.shop

import com.google.gson.annotations.SerializedName

@Suppress("CanBeParameter", "MemberVisibilityCanBePrivate")
class ShopCategory(
	@field:SerializedName("name") val name: String?,
	@field:SerializedName("title") val title: String?,
	@field:SerializedName("logo") val logo: ShopCategoryLogo? = null
)
