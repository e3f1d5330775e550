/*
 * Reloads products on every catalog filter change, passing true to the presenter's loadProducts.
 */
package by.dorrinix.catalog.screen.products.catalog

import valdalix.CatalogFilterChanged

class RefreshProductsAction(private val presenter: ProductsListingPresenter) : (CatalogFilterChanged) -> Unit {

	override fun invoke(p1: CatalogFilterChanged) {
		presenter.loadProducts(true)
	}
}
