/*
 * Builds a chart of a product's price history for one period from CatalogModel's response, after
 * obtaining the access token. Response items become ChartItemEntity values with parsed dates,
 * which are then turned into chart Entry points indexed by position, while the highest value is
 * tracked. Sale data gives a discount label and a median price. The current, min and max prices
 * are passed to ChartEntity as amount strings.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.catalog.CatalogModel
import by.dorrinix.catalog.core.backend.entity.chart.ChartPeriod
import by.dorrinix.catalog.core.mapping.ChartMapping
import by.dorrinix.catalog.core.mapping.entity.chart.ChartEntity
import by.dorrinix.catalog.core.mapping.entity.chart.ChartItemEntity
import com.github.mikephil.charting.data.Entry
import io.reactivex.Observable
import java.text.ParseException

class GetPricesHistoryInteractor(private val catalogModel: CatalogModel, private val chartMapping: ChartMapping, private val accountModel: AccountModel) {
    fun getPricesHistory(schemaKey: String, productKey: String, period: ChartPeriod): Observable<ChartEntity> {
        return accountModel.accessTokenOrError().flatMap { catalogModel.getPriceHistory(it, productKey, period) }.map {
            // For example, an on-sale discount of 15 gives the label "-15%". The second value is
            // the median of minimum prices. When not on sale, both are null.
            val (saleLabel: String?, saleChange: String?) = it.sale.let {
                if (it?.isOnSale == true) "-${it.discount}%" to it.minPricesMedian?.amount
                else null to null
            }

            val chartItems = mutableListOf<ChartItemEntity>()
            var noData = true
            it.chartData?.items?.let { items ->
                if (items.isEmpty()) noData = true
                else {
                    // the last item is skipped
                    for (i in 0 until items.size - 1) {
                        chartItems += ChartItemEntity(
                            items[i].price,
                            items[i].date?.let {
                                try {
                                    // Two-month charts use the day format, all other periods the
                                    // month format; a date that fails to parse becomes null.
                                    if (period == ChartPeriod.MONTH_2) ChartMapping.dayFormat.parse(it)
                                    else ChartMapping.monthFormat.parse(it)
                                } catch (e: ParseException) {
                                    null
                                }
                            },
                            i == items.size - 2 && it.sale?.isOnSale == true
                        )

                        // The chart has data once any kept item has a non-empty price.
                        if (!items[i].price.isNullOrEmpty()) noData = false
                    }
                }
            }

            val historyItemsPoints = mutableListOf<Entry>()
            // The maximum starts at 0, so it never goes below 0 even if every value is negative.
            var maxPoint = 0f

            if (!noData) {
                chartItems.forEachIndexed { index, it ->
                    val value = it.title?.takeIf { title -> title.isNotEmpty() }?.toFloat() ?: 0f
                    if (value > maxPoint) maxPoint = value

                    // The x value is the item's position, and the item rides along as the entry's
                    // data.
                    historyItemsPoints += Entry(index.toFloat(), value, it)
                }
            }

            ChartEntity(
                // a zero current price is treated as missing
                it.chartPrices?.current?.amount?.takeIf { amount -> amount.replace('.', ',') != "0,00" },
                it.chartPrices?.min?.amount,
                it.chartPrices?.max?.amount,
                saleLabel,
                saleChange,
                historyItemsPoints,
                period,
                maxPoint,
                it.sale?.subscribed,
                it.sale?.canBeSubscribed,
                null
            )
        }
    }
}
