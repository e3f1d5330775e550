/*
 * Gson-mapped chart series: a currency code plus dated price points, either possibly null.
 */
package by.dorrinix.catalog.core.backend.entity.chart

import com.google.gson.annotations.SerializedName

data class ChartData(
    @SerializedName("currency")
    val currency: String?,
    @SerializedName("items")
    val items: List<ChartItem>?
)
