/*
 * Callback for an action on a product at its list position.
 */
package app.products.callbacks

import catalog.product.offer.ProductEntity

interface ItemActionListener {
    fun onItemAction(item: ProductEntity, position: Int)
}
