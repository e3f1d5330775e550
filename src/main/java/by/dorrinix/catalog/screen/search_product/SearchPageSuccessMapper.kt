package by.dorrinix.catalog.screen.search_product

import by.dorrinix.core.network.Lce
import catalog.product.offer.ProductsResultEntity

/* Wraps a loaded search page into a data result */
internal object SearchPageSuccessMapper : (ProductsResultEntity) -> Lce<ProductsResultEntity> {

    /**
     * Typed to ProductsResultEntity so it matches the search result stream.
     */
    override fun invoke(it: ProductsResultEntity) = Lce.Data(ProductsResultEntity::class.java, it)
}
