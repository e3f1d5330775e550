/*
 * Stores the float into presenter.threshold as a side effect and returns the ProductsResult it was
 * given, unchanged.
 */
package by.dorrinix.catalog.screen.super_price

import by.dorrinix.catalog.core.backend.entity.product.ProductsResult

private class PresenterValueSetter(
    private val presenter: AllSuperPricesPresenter,
) : Function2<ProductsResult, Float, ProductsResult> {

    override fun invoke(products: ProductsResult, value: Float): ProductsResult {
            presenter.threshold = value
            return products
    }
}
