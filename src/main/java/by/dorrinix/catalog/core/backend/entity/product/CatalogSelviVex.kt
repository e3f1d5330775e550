package by.dorrinix.catalog.core.backend.entity.product

import by.dorrinix.catalog.core.backend.Page
import com.google.gson.annotations.SerializedName as b_2

/**
 * total and page are required. offers defaults to an empty mutable list.
 */
data class CatalogSelviVex(
	@b_2("offers") val selviVex: MutableList<CatalogEvlaDor> = mutableListOf(),
	@b_2("total") val total: Int,
	@b_2("page") val page: Page
)
