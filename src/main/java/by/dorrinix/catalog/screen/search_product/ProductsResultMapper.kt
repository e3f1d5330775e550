package by.dorrinix.catalog.screen.search_product

import by.dorrinix.catalog.core.backend.entity.product.ProductsResult
import catalog.product.offer.ProductsResultEntity

/* Maps a backend products result for the search screen */
internal class ProductsResultMapper(
        private val presenter: SearchProductPresenter
) : (ProductsResult) -> ProductsResultEntity {

    /**
     * Uses the presenter's mapper with a null second argument, like the first page search.
     */
    override fun invoke(it: ProductsResult) = presenter.productMapper.mapProductsResult(it, null)
}
