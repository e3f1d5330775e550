/*
 * Holds a currency string and a list of chart items, each nullable.
 */
package by.dorrinix.catalog.core.api.chart

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChartData(
    @Json(name = "currency") val currency: String?,
    @Json(name = "items") val items: List<ChartItem>?,
)
