package by.dorrinix.catalog.core.backend.entity.chart

import com.google.gson.annotations.SerializedName as b_2

/**
 * Date and price are kept as nullable strings, not parsed here.
 */
data class ChartItem(
    @b_2("date")
    val date: String?,
    @b_2("price")
    val price: String?
)
