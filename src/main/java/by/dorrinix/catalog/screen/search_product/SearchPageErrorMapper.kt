package by.dorrinix.catalog.screen.search_product

import by.dorrinix.core.network.Lce
import catalog.product.offer.ProductsResultEntity

/* Turns a failed search page load into an error result */
internal object SearchPageErrorMapper : (Throwable) -> Lce<ProductsResultEntity> {

    /**
     * Keeps the failure as a value so the stream emits it instead of terminating.
     */
    override fun invoke(it: Throwable) = Lce.Error(it, ProductsResultEntity::class.java)
}
