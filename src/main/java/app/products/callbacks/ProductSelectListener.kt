/*
 * Callback invoked with a selected product item entity.
 */
package app.products.callbacks

import by.dorrinix.catalog.screen.products.ProductItemEntity

interface ProductSelectListener {
    fun onProductSelected(product: ProductItemEntity)
}
