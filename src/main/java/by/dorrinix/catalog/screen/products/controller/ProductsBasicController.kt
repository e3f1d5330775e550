/*
 * Builds the list models for the basic product layout and supplies its item divider. buildModels
 * emits a rate-us entry first, then one row model per product with its compare and bookmark flags,
 * and then the progress or error entry. Each row forwards clicks and product-menu events to the
 * controller's nullable listener.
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
import by.dorrinix.catalog.screen.products.controller.model.ProductBasicViewModel
import by.dorrinix.catalog.screen.products.controller.model.ProductBasicViewModel_
import by.dorrinix.catalog.ui.base.BaseDivider

class ProductsBasicController(
    context: Context,
    productCategoryKey: String?,
    comparisonStorage: ComparisonStorage
) : ProductsController(context, productCategoryKey, comparisonStorage) {

    override fun buildModels() {
        addRateUsSuccess()
        products.forEach { item ->
            val product = item
            ProductBasicViewModel_()
                .id(product.id)
                .product(ProductBasicViewModel.ProductBasicModel(product, isInCompare(product.key), isBookmarked(product.key)))
                .listener(object : ProductBasicViewModel.Listener {
                    override fun onProductClick(product: Product) {
                        listener?.onProductClick(product)
                    }
                })
                .comparisonStorage(comparisonStorage)
                .productMenuListener(object : ProductMenuNew.ProductMenuListener{
                    override fun onComparisonInserted() {
                        listener?.onComparisonInserted()
                    }

                    override fun onBookmarkInsert(product: Product) {
                        listener?.onBookmarkInsert(product)
                    }

                    override fun showComparisonTutorial() {
                        listener?.showComparisonTutorial()
                    }

                    override fun onBookmarkRemove(product: Product) {
                        listener?.onBookmarkRemove(product)
                    }

                    override fun onComparisonChanged(product: Product) {
                        listener?.onComparisonChanged(product)
                    }
                })
                .addTo(this)
        }
        addProgressOrError()
    }

    /**
     * Spaces and underlines every row except rows inflated from the ad layout, which keep only
     * what the base divider gives them.
     */
    class Divider(context: Context) : BaseDivider(context) {
        override fun getItemOffsets(rect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(rect, view, parent, state)
            // Non-ad rows get smallSpacing as their bottom offset; ad rows keep the offset set by
            // the base call above.
            if (!isItemOfType(parent, view, R.layout.view_ads)) {
                rect.bottom = smallSpacing
            }
        }

        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            // After the base drawing, a bottom line is drawn under each child except ad rows;
            // childCount covers only the children currently attached, not every adapter item.
            super.onDraw(c, parent, state)

            (0 until parent.childCount)
                .map { parent.getChildAt(it) }
                .filterNot { isItemOfType(parent, it, R.layout.view_ads) }
                .forEach { drawBottomLine(c, it) }
        }
    }
}
