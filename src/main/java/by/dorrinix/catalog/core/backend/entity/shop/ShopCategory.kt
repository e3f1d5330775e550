package by.dorrinix.catalog.core.backend.entity.shop

import com.google.gson.annotations.SerializedName as JsonField

/**
 * logo defaults to null, so code that builds a category may leave it out.
 */
@Suppress("CanBeParameter", "MemberVisibilityCanBePrivate")
class ShopCategory(
	@field:JsonField("name") val name: String?,
	@field:JsonField("title") val title: String?,
	@field:JsonField("logo") val logo: ShopCategoryLogo? = null
)
