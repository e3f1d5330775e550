/*
 * Top-level chart response: a price summary, sale details and the chart series, with JSON keys
 * prices and chart_data mapped to renamed properties.
 */
package by.dorrinix.catalog.core.backend.entity.chart

import by.dorrinix.catalog.core.backend.entity.product.Sale
import com.google.gson.annotations.SerializedName

data class ChartResult(
    @SerializedName("prices")
    val chartPrices: ChartPrices?,
    @SerializedName("sale")
    val sale: Sale?,
    @SerializedName("chart_data")
    val chartData: ChartData?
) {

    /**
     * Nested values print through their own toString.
     */
    override fun toString(): String {
        return "ChartResult(chartPrices=$chartPrices, sale=$sale, chartData=$chartData)"
    }
}
