package by.dorrinix.catalog.core.backend.entity.chart

import by.dorrinix.catalog.core.backend.entity.price.PriceContainer
import com.google.gson.annotations.SerializedName as b_2

data class ChartPrices(
    @b_2("current")
    val current: PriceContainer?,
    @b_2("min")
    val min: PriceContainer?,
    @b_2("max")
    val max: PriceContainer?
) {
    /**
     * This gives the same text as a data class's own toString, listing each field in order.
     */
    override fun toString(): String = "ChartPrices(current=$current, min=$min, max=$max)"
}
