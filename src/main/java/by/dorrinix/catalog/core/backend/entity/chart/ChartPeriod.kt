/*
 * Each period pairs its code string with an info string resource and a float range from minRange
 * to maxRange.
 */
package by.dorrinix.catalog.core.backend.entity.chart

import androidx.annotation.StringRes
import by.dorrinix.catalog.R

enum class ChartPeriod(
    val period: String,
    @StringRes val info: Int,
    val minRange: Float,
    val maxRange: Float
) {
    MONTH_2("2m", R.string.one_month_price_info, -1.5f, 62f),
    MONTH_12("12m", R.string.one_year_price_info, -0.5f, 11.6f),
}
