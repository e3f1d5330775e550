/*
 * Renders the product list as one group model per product, with the rate-us banner first and the
 * progress or error footer last. For each group it builds a list of compare and bookmark flags
 * covering the product itself and each of its nested products, taken from the base controller's
 * storage lookups. Item clicks and menu actions are forwarded to the controller's Listener.
 * Divider adds top spacing and shadows between items and leaves out ad items.
 */
package by.dorrinix.catalog.screen.products.controller

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.product.Product
import by.dorrinix.catalog.core.menu.ProductMenuNew
import by.dorrinix.catalog.core.storage.comparison.ComparisonStorage
import by.dorrinix.catalog.screen.products.controller.model.ProductGroupViewModel
import by.dorrinix.catalog.screen.products.controller.model.ProductGroupViewModel_
import by.dorrinix.catalog.ui.base.BaseDivider

class ProductsGroupController(
  context: Context, productCategoryKey: String?,
  comparisonStorage: ComparisonStorage
) : ProductsController(context, productCategoryKey, comparisonStorage) {

  override fun buildModels() {
    addRateUsSuccess()

    products.forEachIndexed { i, product ->
      val products2 = mutableListOf<ProductGroupViewModel.CompareOrBookmarked>().apply {
        add(
          ProductGroupViewModel.CompareOrBookmarked(
            product.key,
            isInCompare(product.key),
            isBookmarked(product.key)
          )
        )

        product.products?.forEach { itemProduct ->
          add(
            ProductGroupViewModel.CompareOrBookmarked(
              itemProduct.key,
              isInCompare(itemProduct.key),
              isBookmarked(itemProduct.key)
            )
          )
        }
      }

      val productGroup = ProductGroupViewModel.ProductGroupModel(
        product = product,
        isConfiguration = false,
        position = i,
        isComparedOrBookmarked = products2
      )

      add(
        ProductGroupViewModel_()
          .id(product.id)
          .model(productGroup)
          .listener(object : ProductGroupViewModel.Listener {
            override fun onProductClicked(product: Product) {
              listener?.onProductClick(product)
            }
          })
          .comparisonStorage(comparisonStorage)
          .menuListener(object : ProductMenuNew.ProductMenuListener {
            override fun onComparisonChanged(product: Product) {
              listener?.onComparisonChanged(product)
            }

            override fun onBookmarkInsert(product: Product) {
              listener?.onBookmarkInsert(product)
            }

            override fun onComparisonInserted() {
              listener?.onComparisonInserted()
            }

            override fun showComparisonTutorial() {
              listener?.showComparisonTutorial()
            }

            override fun onBookmarkRemove(product: Product) {
              listener?.onBookmarkRemove(product)
            }
          })
      )
    }

    // The footer is added last so it sits below all product groups.
    addProgressOrError()
  }

  class Divider(context: Context) : BaseDivider(context) {

    override fun getItemOffsets(
      outRect: Rect,
      view: View,
      parent: RecyclerView,
      state: RecyclerView.State,
    ) {
      super.getItemOffsets(outRect, view, parent, state)

      // Not the first element
      if (parent.getChildAdapterPosition(view) != 0 && !isItemOfType(parent, view, R.layout.view_ads)) {
        outRect.top = largeSpacing
      }
    }

    override fun onDraw(
      c: Canvas,
      parent: RecyclerView,
      state: RecyclerView.State,
    ) {
      super.onDraw(c, parent, state)

      // Only the child views currently attached are visited, not every adapter item.
      for (i in 0 until parent.childCount) {
        val view = parent.getChildAt(i)

        // With 10 items, positions 0–8 get a shadow and 9 does not. With no adapter the limit is
        // 0, so position 0 is skipped.
        if (parent.getChildAdapterPosition(view) != (parent.adapter?.itemCount?.minus(1) ?: 0)) {
          if (!isItemOfType(parent, view, R.layout.view_ads)) {
            drawShadow(c, view)
          }
        }
      }
    }
  }
}
