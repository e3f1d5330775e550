package by.dorrinix.catalog.core.backend.entity.chart

import com.google.gson.annotations.SerializedName as b_2

/**
 * Both fields are nullable, so callers must handle a missing currency or item list.
 */
data class ChartData(
    @b_2("currency")
    val currency: String?,
    @b_2("items")
    val items: List<ChartItem>?
)
