/*
 * Lets a screen react after a bookmark callback has stored or removed a product.
 */
package product.menu

import by.dorrinix.catalog.core.backend.entity.product.Product

interface ProductChangeListener {
    fun onProductAdded(product: Product)
    fun onProductRemoved(product: Product)
}
