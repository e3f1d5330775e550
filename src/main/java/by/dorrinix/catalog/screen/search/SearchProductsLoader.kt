/*
 * Builds the search stream for a term: the first page of products and the matching categories are
 * fetched, joined by zip into one SearchData, logged for analytics and wrapped as network results,
 * all subscribed on the io scheduler.
 */
package by.dorrinix.catalog.screen.search

import by.dorrinix.catalog.core.interactor.CatalogProductsRetryMapper
import by.dorrinix.catalog.core.interactor.CatalogSearchInteractor
import by.dorrinix.catalog.core.interactor.ProductCategoriesCombiner
import by.dorrinix.core.network.NetworkResult
import io.reactivex.functions.BiFunction
import io.reactivex.Observable

class SearchProductsLoader(private val presenter: SearchPresenter) : (String) -> Observable<NetworkResult<CatalogSearchInteractor.SearchData>> {
	override fun invoke(term: String): Observable<NetworkResult<CatalogSearchInteractor.SearchData>> {
		val interactor = presenter.searchInteractor
		val query = term.trim()
		val catalogModel = interactor.catalogModel
		val products = catalogModel
			.searchProducts(query, 1)
			.map(CatalogProductsRetryMapper(interactor)::invoke)
		val results = Observable
			.zip(products, catalogModel.searchProductCategories(query), BiFunction(ProductCategoriesCombiner::invoke))
			.doOnNext(SearchItemListTracker::invoke)
			.subscribeOn(presenter.schedulerProvider.io())

		// Emits Empty first so the handler shows loading; any error becomes an Error value that
		// ends the stream instead of failing it.
		return results
				.map<NetworkResult<CatalogSearchInteractor.SearchData>> { NetworkResult.Success(it) }
				.onErrorReturn { NetworkResult.Error(it) }
				.startWith(NetworkResult.Empty())
	}
}
