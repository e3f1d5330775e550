/*
 * Bundles a chart's price summary, its sale and its chart data; the JSON key prices fills
 * chartPrices.
 */
package by.dorrinix.catalog.core.api.chart

import by.dorrinix.catalog.core.api.product.Sale
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChartResult(
    @Json(name = "prices") val chartPrices: ChartPrices?,
    @Json(name = "sale") val sale: Sale?,
    @Json(name = "chart_data") val chartData: ChartData?,
)
