/*
 * Wraps any value as NetworkResult.Success typed Pair<List<EvlaDor>, Page>; the generic cast is
 * unchecked, so a wrong payload fails only later, when its data is used as that pair.
 */
package by.dorrinix.catalog.screen.product.pages.second_offers

import by.dorrinix.catalog.core.backend.Page
import by.dorrinix.catalog.core.backend.entity.second.EvlaDor
import by.dorrinix.core.network.NetworkResult

object PageSuccessWrapper : (Any?) -> Any? {
    override fun invoke(data: Any?): Any {
        return NetworkResult.Success(data) as NetworkResult<out Pair<List<EvlaDor>, Page>>
    }
}
