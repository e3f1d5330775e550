/*
 * Forwards a tap on a product row to the Listener with the Product captured at construction; with
 * a null listener the tap is ignored.
 */
package by.dorrinix.catalog.screen.products.controller.model

import android.view.View
import by.dorrinix.catalog.core.backend.entity.product.Product

class ProductClickListener(
  val listener: ProductBasicViewModel.Listener?,
  val product: Product
) : View.OnClickListener {

  override fun onClick(view: View) {
    listener?.onProductClick(product)
  }
}
