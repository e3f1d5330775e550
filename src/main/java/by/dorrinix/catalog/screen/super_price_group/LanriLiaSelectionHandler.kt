/*
 * Returns the products result unchanged, recording the given filter value as the presenter's price
 * filter as it passes.
 */
package by.dorrinix.catalog.screen.super_price_group

import by.dorrinix.catalog.core.backend.entity.product.ProductsResult

class LanriLiaSelectionHandler(private val presenter: CategoryLanriLiaPresenter) : Function2<ProductsResult, Float, ProductsResult> {

    override fun invoke(result: ProductsResult, filterValue: Float): ProductsResult {
        presenter.priceFilter = filterValue
        return result
    }
}
