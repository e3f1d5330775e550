/*
 * Request body carrying a nullable list of positions under the "positions" key.
 */
package by.dorrinix.catalog.core.api.cart

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MergeProductsRequest(@Json(name = "positions") val positions: List<MergeProductRequest>?)
