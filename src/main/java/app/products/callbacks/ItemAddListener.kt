/*
 * Callback invoked with a product that has been added.
 */
package app.products.callbacks

import catalog.product.offer.ProductEntity

interface ItemAddListener {
    fun onItemAdded(product: ProductEntity)
}
