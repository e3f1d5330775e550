/*
 * Wraps any value as a successful network result tagged with the SearchData class, without
 * checking its type.
 */
package by.dorrinix.catalog.screen.search

import by.dorrinix.catalog.core.interactor.CatalogSearchInteractor
import by.dorrinix.core.network.NetworkResult

object SearchResultWrapper : (Any?) -> NetworkResult<*> {
	override fun invoke(it: Any?): NetworkResult<*> {
		return NetworkResult.Success(CatalogSearchInteractor.SearchData::class.java, it)
	}
}
