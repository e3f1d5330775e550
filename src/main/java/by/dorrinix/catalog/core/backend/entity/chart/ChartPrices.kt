/*
 * Holds the current, minimum and maximum prices for a chart, each a nullable PriceContainer read
 * from JSON.
 */
package by.dorrinix.catalog.core.backend.entity.chart

import by.dorrinix.catalog.core.backend.entity.price.PriceContainer
import com.google.gson.annotations.SerializedName

data class ChartPrices(
    @SerializedName("current")
    val current: PriceContainer?,
    @SerializedName("min")
    val min: PriceContainer?,
    @SerializedName("max")
    val max: PriceContainer?
) {
    /**
     * Lists all three fields, printing null for any that are absent.
     */
    override fun toString(): String = "ChartPrices(current=$current, min=$min, max=$max)"
}
