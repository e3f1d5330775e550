/*
 * Click listener that passes each tap to productClickListener.onItemAction with the product and
 * list position captured when the handler was built.
 */
package catalog.products.bookmark

import android.view.View
import app.products.callbacks.ItemActionListener
import catalog.product.offer.ProductEntity

internal class ProductClickHandler(
  private val productClickListener: ItemActionListener,
  private val product: ProductEntity,
  private val position: Int,
  private val mode: Int
) : View.OnClickListener {
  override fun onClick(v: View?) {
    when (mode) {
      0 -> productClickListener.onItemAction(product, position)
      else -> productClickListener.onItemAction(product, position)
    }
  }
}
