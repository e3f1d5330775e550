/*
 * Turns a search stream error into a network result via ErrorResultFactory, passing the SearchData
 * class; the result may be null.
 */
package by.dorrinix.catalog.screen.search

import by.dorrinix.catalog.core.interactor.CatalogSearchInteractor
import by.dorrinix.core.network.NetworkResult
import results.ErrorResultFactory

object SearchErrorWrapper : (Throwable) -> NetworkResult<*>? {
	override fun invoke(it: Throwable): NetworkResult<*>? {
		return ErrorResultFactory.createError(it, "it", it, CatalogSearchInteractor.SearchData::class.java)
	}
}
