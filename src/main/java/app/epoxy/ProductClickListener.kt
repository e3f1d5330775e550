/*
 * Forwards each click to the listener's onItemAdded with the wrapped product's inner product,
 * making the same call for every kind value and doing nothing if the listener is null.
 */
package app.epoxy

import android.view.View
import app.products.callbacks.ItemAddListener
import by.dorrinix.catalog.screen.products.ProductItemEntity

class ProductClickListener(
        private val listener: ItemAddListener?,
        private val product: ProductItemEntity, private val kind: Int) : View.OnClickListener {

    public override fun onClick(view: View) {
        when (kind) {
            0 -> listener?.onItemAdded(product.product)
            else -> listener?.onItemAdded(product.product)
        }
    }
}
