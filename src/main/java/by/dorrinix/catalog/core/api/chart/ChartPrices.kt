/*
 * Groups the current, minimum and maximum prices of a chart, each as a nullable PriceContainer.
 */
package by.dorrinix.catalog.core.api.chart

import by.dorrinix.catalog.core.api.price.PriceContainer
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChartPrices(
    @Json(name = "current") val current: PriceContainer?,
    @Json(name = "min") val min: PriceContainer?,
    @Json(name = "max") val max: PriceContainer?,
)
