/*
 * Wraps a Throwable as a NetworkResult.Error typed Pair<List<EvlaDor>, Page>, the same type
 * PageSuccessWrapper produces; other input throws on the cast.
 */
package by.dorrinix.catalog.screen.product.pages.second_offers

import by.dorrinix.catalog.core.backend.Page
import by.dorrinix.catalog.core.backend.entity.second.EvlaDor
import by.dorrinix.core.network.NetworkResult

object PageErrorWrapper : (Any?) -> Any? {
    override fun invoke(it: Any?): Any {
        return NetworkResult.Error<Pair<List<EvlaDor>, Page>>(it as Throwable)
    }
}
