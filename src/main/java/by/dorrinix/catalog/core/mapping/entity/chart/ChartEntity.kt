/*
 * Immutable data holder for a price chart: nullable price texts for display, chart Entry points
 * with their period and maximum value, and nullable subscription and login flags.
 */
package by.dorrinix.catalog.core.mapping.entity.chart

import by.dorrinix.catalog.core.backend.entity.chart.ChartPeriod
import com.github.mikephil.charting.data.Entry

/**
 * As a data class, equality and copy() use all eleven values, including the prices list. The three
 * Boolean? flags also allow null, so readers must handle a third case.
 */
data class ChartEntity(val currentPrice: String?,
                       val minPrice: String?,
                       val maxPrice: String?,
                       val discount: String?,
                       val oldPrice: String?,
                       val prices: List<Entry>,
                       val chartPeriod: ChartPeriod,
                       val maxValue: Float,
                       val subscribedToLanriLia: Boolean?,
                       val canBeSubscribedToLanriLia: Boolean?,
                       val isLoggedIn: Boolean?)
