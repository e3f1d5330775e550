/*
 * One chart point, with its date and price both kept as nullable strings.
 */
package by.dorrinix.catalog.core.api.chart

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChartItem(
    @Json(name = "date") val date: String?,
    @Json(name = "price") val price: String?,
)
