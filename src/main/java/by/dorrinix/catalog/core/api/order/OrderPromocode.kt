/*
 * Holds an optional numeric id and name under the JSON keys "id" and "name".
 */
package by.dorrinix.catalog.core.api.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class OrderPromocode(@Json(name = "id") val id: Long?, @Json(name = "name") val name: String?)
