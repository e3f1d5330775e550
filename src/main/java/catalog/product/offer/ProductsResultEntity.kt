/*
 * Wraps one page of products with their total count; the defaults describe an empty result.
 */
package catalog.product.offer

import by.dorrinix.catalog.core.backend.Page

data class ProductsResultEntity(
    val products: List<ProductEntityValue> = emptyList(),
    val productsCount: Int = 0,
    val page: Page = Page.empty()
)
