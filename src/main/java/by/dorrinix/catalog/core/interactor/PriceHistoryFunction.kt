/*
 * Flat-map step that requests the price history for the bound product key and chart period from
 * the catalog model, using the given access token.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.chart.ChartPeriod
import io.reactivex.Observable

internal class PriceHistoryFunction(
    private val interactor: CatalogInteractor,
    private val productKey: String,
    private val period: ChartPeriod
) : Function1<String, Observable<*>> {
    override fun invoke(token: String): Observable<*> {
        return interactor.catalogModel.getPriceHistory(token, productKey, period)
    }
}
