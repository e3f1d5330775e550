/*
 * Immutable data class bundling what one price chart shows: nullable price texts, the
 * MPAndroidChart Entry points for a ChartPeriod, a float maxValue, and three nullable Boolean
 * flags that readers must null-check.
 */
package chart.model

import by.dorrinix.catalog.core.backend.entity.chart.ChartPeriod
import com.github.mikephil.charting.data.Entry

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
