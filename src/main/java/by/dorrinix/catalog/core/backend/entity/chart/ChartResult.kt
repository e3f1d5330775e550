package by.dorrinix.catalog.core.backend.entity.chart

import by.dorrinix.catalog.core.backend.entity.product.Sale
import com.google.gson.annotations.SerializedName as b_2

data class ChartResult(
    @b_2("prices")
    val chartPrices: ChartPrices?,
    @b_2("sale")
    val sale: Sale?,
    @b_2("chart_data")
    val chartData: ChartData?
) {

    /**
     * This gives the same text as the generated data-class toString; any of the three may print
     * null.
     */
    override fun toString(): String {
        return "ChartResult(chartPrices=$chartPrices, sale=$sale, chartData=$chartData)"
    }
}
