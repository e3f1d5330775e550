/*
 * Loads one further page of search results into the shared search presenter, reacting to each Lce
 * state a page request emits. It switches the presenter's isLoading flag and tells the view to
 * show paging progress, to append products or to show a paging error. Appended products also go
 * into displayedProducts, so that list matches what the view shows.
 */
package by.dorrinix.catalog.screen.search_product

import by.dorrinix.core.network.Lce
import catalog.product.offer.ProductsResultEntity

/* Handles the result of loading a further page of search results */
internal class PageResultHandler(
        private val presenter: SearchProductPresenter,
        private val page: Int
) : (Lce<ProductsResultEntity>) -> Unit {

    override fun invoke(it: Lce<ProductsResultEntity>) {
        when (it) {
            is Lce.Progress -> {
                presenter.isLoading = true
                presenter.viewState.showPageLoading()
            }

            is Lce.Data -> {
                presenter.isLoading = false
                presenter.viewState.resetLoading()
                presenter.viewState.appendProducts(it.data.products)
                presenter.displayedProducts.addAll(it.data.products)

                // The last page number comes from the first-page result the presenter stored. For
                // example, with page.last = 3, loading page 3 triggers onLastPageReached.
                if (page >= presenter.productsResult.page.last) {
                    presenter.viewState.onLastPageReached()
                }
            }

            is Lce.Error -> {
                // isLoading is cleared here too, so a failed page does not block the next page
                // request.
                timber.log.Timber.e(it.error)
                presenter.isLoading = false
                presenter.viewState.showPageError()
            }
        }
    }
}
