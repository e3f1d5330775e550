/*
 * Wraps the mapped street list, possibly null, in a Success tagged with the List class, without
 * inspecting it.
 */
package by.dorrinix.catalog.screen.tellenix.search.street

import address.StreetEntity
import by.dorrinix.core.network.NetworkResult

object StreetsMapper : (List<StreetEntity>?) -> NetworkResult<List<StreetEntity>?> {
    override fun invoke(it: List<StreetEntity>?): NetworkResult<List<StreetEntity>?> {
        return NetworkResult.Success(List::class.java, it)
    }
}
