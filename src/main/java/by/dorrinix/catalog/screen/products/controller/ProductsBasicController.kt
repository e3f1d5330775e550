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

/**
 * Epoxy controller that builds one basic product row per item in products.
 */
class ProductsBasicController(
    context: Context,
    productCategoryKey: String?,
    comparisonStorage: ComparisonStorage
) : ProductsController(context, productCategoryKey, comparisonStorage) {

    override fun buildModels() {
        // Order of models: rate-us item first, then the products, then the progress or error
        // footer from addProgressOrError.
        addRateUsSuccess()
        products.forEach { item ->
            val product = item
            ProductBasicViewModel_()
                .id(product.id)
                .product(ProductBasicViewModel.ProductBasicModel(product, isInCompare(product.key), isBookmarked(product.key)))
                .listener(object : ProductBasicViewModel.Listener {
                    override fun onProductClick(product: Product) {
                        // listener may be null; the click is then dropped silently.
                        listener?.onProductClick(product)
                    }
                })
                .comparisonStorage(comparisonStorage)
                .productMenuListener(object : ProductMenuNew.ProductMenuListener{
                    override fun onDismiss() {
                        listener?.onDismiss()
                    }

                    override fun onBookmarkClick(product: Product) {
                        listener?.onBookmarkClick(product)
                    }

                    override fun onHide() {
                        listener?.onHide()
                    }

                    override fun onShareClick(product: Product) {
                        listener?.onShareClick(product)
                    }

                    override fun onCompareClick(product: Product) {
                        listener?.onCompareClick(product)
                    }
                })
                .addTo(this)
        }
        addProgressOrError()
    }

    class Divider(context: Context) : BaseDivider(context) {
        override fun getItemOffsets(rect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(rect, view, parent, state)
            // Ad rows (view_ads) get no bottom spacing here and no line in onDraw. Both checks
            // must stay on the same layout.
            if (!parent.isItemOfType(view, R.layout.view_ads)) {
                rect.bottom = smallSpacing
            }
        }

        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            super.onDraw(c, parent, state)

            (0 until parent.childCount)
                .map { parent.getChildAt(it) }
                .filterNot { parent.isItemOfType(it, R.layout.view_ads) }
                .forEach { drawBottomLine(c, it) }
        }
    }
}
