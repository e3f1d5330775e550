/*
 * Callback invoked with a product that has been removed.
 */
package app.products.callbacks

import catalog.product.offer.ProductEntity

interface ItemRemoveListener {
    fun onItemRemoved(product: ProductEntity)
}
