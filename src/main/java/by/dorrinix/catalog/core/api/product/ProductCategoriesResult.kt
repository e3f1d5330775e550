/*
 * Holds one page of product categories, read from "schemas", with the total count read from
 * "total".
 */
package by.dorrinix.catalog.core.api.product

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class ProductCategoriesResult(
		@Json(name = "schemas")
		val categories: List<ProductCategory>?,

		@Json(name = "total")
		val categoriesCount: Int?
) : Parcelable
