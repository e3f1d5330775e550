/*
 * Gson-mapped page of results: the offers list as CatalogEvlaDor items, plus a total count and
 * Page data.
 */
package by.dorrinix.catalog.core.backend.entity.product

import by.dorrinix.catalog.core.backend.Page
import com.google.gson.annotations.SerializedName

data class CatalogSelviVex(
	@SerializedName("offers") val selviVex: MutableList<CatalogEvlaDor> = mutableListOf(),
	@SerializedName("total") val total: Int,
	@SerializedName("page") val page: Page
)
