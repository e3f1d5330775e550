/*
 * Opens the product menu when the row's menu button is tapped. The menu is anchored on holder.menu
 * and gets the product, the nullable menu listener and the comparison storage captured at bind
 * time. The !! throws if the holder's views were unbound before the tap.
 */
package by.dorrinix.catalog.screen.products.controller.model

import android.view.View
import by.dorrinix.catalog.core.backend.entity.product.Product
import by.dorrinix.catalog.core.menu.ProductMenuNew
import by.dorrinix.catalog.core.storage.comparison.ComparisonStorage
import by.dorrinix.payment.feature.base.baseHolderContext

class ProductMenuClickListener(
  val holder: ProductBasicViewModel.ProductViewHolder,
  val product: Product,
  val menuListener: ProductMenuNew.ProductMenuListener?,
  val comparisonStorage: ComparisonStorage
) :
  View.OnClickListener {

  override fun onClick(view: View) {
    ProductMenuNew.show(holder.baseHolderContext, holder.menu!!, product, menuListener, comparisonStorage)
  }
}
