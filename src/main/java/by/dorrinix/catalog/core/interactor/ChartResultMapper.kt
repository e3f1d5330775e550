/*
 * Converts a price-chart result into a ChartEntity for a line chart. Each item except the last
 * becomes a ChartItemEntity holding its price, parsed date and label flag. Entries are built from
 * these only if at least one of them has a non-empty price. The two-month period parses dates with
 * the day format; every other period uses the month format. Discount and median price are filled
 * only when the sale flag is true.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.chart.ChartPeriod
import by.dorrinix.catalog.core.backend.entity.chart.ChartResult
import chart.model.ChartEntity
import by.dorrinix.catalog.core.mapping.entity.chart.ChartItemEntity
import java.text.ParseException
import java.util.Date
import app.cart.mapping.DateFormats
import com.github.mikephil.charting.data.Entry

class ChartResultMapper(
    private val catalogInteractor: CatalogInteractor,
    private val period: ChartPeriod,
) : (ChartResult) -> ChartEntity {

    override fun invoke(result: ChartResult): ChartEntity {
        val sale = result.sale
        val isOnSale = sale?.isOnSale == true
        // A discount of 15 gives "-15%".
        val discount: String? = if (isOnSale) "-${sale?.discount}%" else null
        val minPricesMedian: String? = if (isOnSale) sale?.minPricesMedian?.amount else null
        // Stays true unless some plotted item has a non-empty price; while it is true, data stays
        // empty and maxPrice stays 0.
        var allPointsAreEmpty = true
        val dateLabels = ArrayList<ChartItemEntity>()
        val items = result.chartData?.items.orEmpty()
        // The last item is not plotted
        items.dropLast(1).forEachIndexed { index, item ->
            val chartDate: Date? = item.date?.let {
                try {
                    when (period) {
                        ChartPeriod.MONTH_2 -> DateFormats.dayFormat.parse(it)
                        else -> DateFormats.monthFormat.parse(it)
                    }
                } catch (e: ParseException) {
                    // An unparsable date only nulls that point's date; the point is still plotted.
                    null
                }
            }
            // While on sale, the last plotted point (index size-2) is flagged. In the 12-month
            // view, the point before it is flagged too when the last plotted point has no price.
            // With 13 items, index 11 is flagged, and index 10 as well if item 11's price is null.
            val hasPreviousLabel = when {
                period == ChartPeriod.MONTH_12 &&
                        index == items.size - 3 &&
                        items[items.size - 2].price == null &&
                        isOnSale -> true
                index == items.size - 2 -> isOnSale
                else -> false
            }

            if (item.price?.isNotEmpty() == true) {
                allPointsAreEmpty = false
            }
            dateLabels.add(ChartItemEntity(item.price, chartDate, hasPreviousLabel))
        }
        var maxPrice = 0F
        val data = ArrayList<Entry>()
        if (!allPointsAreEmpty) {
            for (i in dateLabels.indices) {
                val label = dateLabels[i]
                // A null or empty price plots at 0. X is the index, so points are evenly spaced
                // whatever their dates.
                val yValue = label.title?.takeIf { it.isNotEmpty() }?.toFloat() ?: 0f
                // Tracks the highest plotted price; it stays 0 when no point is plotted.
                if (maxPrice < yValue) maxPrice = yValue
                data.add(Entry(i.toFloat(), yValue, label))
            }
        }
        // Only the zero check uses the comma form. "0.00" and "0,00" both give null, while "12.50"
        // is returned unchanged as "12.50".
        val currentPrice = result.chartPrices?.current?.amount
            ?.replace('.', ',')
            .let { if (it == "0,00") null else result.chartPrices?.current?.amount }
        return ChartEntity(
            currentPrice,
            result.chartPrices?.min?.amount,
            result.chartPrices?.max?.amount,
            discount,
            minPricesMedian,
            data,
            period,
            maxPrice,
            subscribedToLanriLia = sale?.subscribed,
            canBeSubscribedToLanriLia = sale?.canBeSubscribed,
            // The presenter sets the login state when the result arrives.
            isLoggedIn = null,
        )
    }
}
