/*
 * Applies each search result to the presenter and its view: Empty clears the error flag and shows
 * loading, Error sets it so the load-more observer retries, and Success stores products,
 * categories and page before choosing what to show.
 */
package by.dorrinix.catalog.screen.search

import by.dorrinix.catalog.core.interactor.CatalogSearchInteractor
import by.dorrinix.core.network.NetworkResult
import price.util.PriceUtils

class SearchResultHandler(private val presenter: SearchPresenter) : (NetworkResult<CatalogSearchInteractor.SearchData>) -> Unit {
	override fun invoke(it: NetworkResult<CatalogSearchInteractor.SearchData>) {
		when (it) {
			is NetworkResult.Empty -> {
				presenter.hasError = false
				presenter.viewState.showLoading()
			}
			is NetworkResult.Error -> {
				val error = it.error
				presenter.hasError = true
				timber.log.Timber.e(error)
				presenter.viewState.showError(error)
			}
			is NetworkResult.Success -> {
				val data = it.value
				val respProducts = data.products
				val products = presenter.mapProducts(respProducts)
				val categories = data.categories
				val productsCount = data.productsCount
				val categoriesCount = data.categoriesCount
				val page = data.page

				PriceUtils.replaceAll(products, presenter.products)
				PriceUtils.replaceAll(categories, presenter.categories)
				// Stored so the load-more observer can request page.current + 1.
				presenter.page = page

				// The query comes from the presenter, so an empty one takes the short-query path
				// even with results; a non-empty query with zero products and zero categories
				// shows refreshing.
				if (presenter.query.isEmpty()) {
					presenter.onShortQuery(presenter.query.length)
				} else if (productsCount == 0 && categoriesCount == 0) {
					presenter.viewState.showRefreshing()
				} else {
					(presenter.viewState as SearchView2).showSearchResults(categories, products, productsCount, categoriesCount, page)
				}
			}
			else -> Unit
		}
	}
}
