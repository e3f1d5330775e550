/*
 * One chart point; date and price stay unparsed strings and may be null.
 */
package by.dorrinix.catalog.core.backend.entity.chart

import com.google.gson.annotations.SerializedName

data class ChartItem(
    @SerializedName("date")
    val date: String?,
    @SerializedName("price")
    val price: String?
)
