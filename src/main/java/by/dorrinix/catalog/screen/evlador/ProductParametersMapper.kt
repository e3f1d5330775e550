/*
 * Refreshes the presenter's productParameters from a product's parameters through replaceAll, and
 * returns that same shared list rather than a new one.
 */
package by.dorrinix.catalog.screen.evlador

import by.dorrinix.catalog.core.backend.entity.product.Product
import by.dorrinix.catalog.core.backend.entity.product.ProductParameterGroup
import util.replaceAll

class ProductParametersMapper(private val presenter: EvlaDorPresenter) : (Product) -> List<ProductParameterGroup> {

    override fun invoke(product: Product): List<ProductParameterGroup> {
        // When parameters is null, replaceAll is skipped and the list keeps whatever it already
        // held.
        product.parameters?.let {
            replaceAll(it, presenter.productParameters)
        }
        return presenter.productParameters
    }
}
