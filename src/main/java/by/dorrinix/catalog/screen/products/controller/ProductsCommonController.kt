/*
 * Builds the list models for the common product layout, tracks which products show a per-row
 * progress state, and supplies a divider that ends the list with a shadow. buildModels emits a
 * rate-us entry, then one row per product with display flags from the constructor plus compare,
 * bookmark and progress flags, and then the progress or error entry. showProductProgress and
 * hideProductProgress edit the list of in-progress ids and request a rebuild, and isProgress reads
 * that list during the build.
 */
package by.dorrinix.catalog.screen.products.controller

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import by.dorrinix.catalog.core.backend.entity.product.Product
import by.dorrinix.catalog.core.menu.ProductMenuNew
import by.dorrinix.catalog.core.storage.comparison.ComparisonStorage
import by.dorrinix.catalog.screen.products.controller.model.ProductCommonViewModel
import by.dorrinix.catalog.screen.products.controller.model.ProductCommonViewModel_
import by.dorrinix.catalog.ui.base.BaseDivider

class ProductsCommonController(
    context: Context,
    productCategoryKey: String?,
    private val showProductStickers: Boolean,
    private val isShowBookmarks: Boolean,
    private val isShowAdvertise: Boolean,
    private val isShowAds: Boolean,
    comparisonStorage: ComparisonStorage
) : ProductsController(context, productCategoryKey, comparisonStorage) {

    /**
     * Holds the ids of products whose row shows progress; duplicates are kept, because add never
     * checks for an existing entry.
     */
    private val progressProducts = ArrayList<Long>()

    override fun buildModels() {
        addRateUsSuccess()
        products.forEach { item ->
            val product = item
            // Each row's isProgress flag is read from progressProducts while the models are built,
            // so a change there only shows once requestModelBuild has run this method again.
            ProductCommonViewModel_()
                .id(product.id)
                .product(ProductCommonViewModel.ProductCommonModel(
                    product = product,
                    isShowBookmarks = isShowBookmarks,
                    isShowAdvertise = isShowAdvertise,
                    isInCompare = isInCompare(product.key),
                    isBookmarked = isBookmarked(product.key),
                    showStickers = showProductStickers,
                    isProgress = isProgress(
                        product.id
                    )
                ))
                .listener(object : ProductCommonViewModel.Listener {
                    // The row's onProductSelected is forwarded as onProductClick; with a null
                    // listener it is ignored.
                    override fun onProductSelected(product: Product) {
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
     * Adds the id and rebuilds; calling this twice for the same id stores the id twice.
     */
    fun showProductProgress(id: Long) {
        progressProducts.add(id)
        requestModelBuild()
    }

    /**
     * remove drops only one matching entry: after showProductProgress(5) twice and one
     * hideProductProgress(5), the list still holds 5 and the row keeps its progress state. An id
     * that is not in the list is ignored, but a rebuild still runs.
     */
    fun hideProductProgress(id: Long) {
        progressProducts.remove(id)
        requestModelBuild()
    }

    /**
     * Scans the list in order and returns true if any entry equals id, and false for an empty
     * list.
     */
    fun isProgress(id: Long) = progressProducts.firstOrNull { it == id } != null

    /**
     * Gives every row except the last one bottom spacing and a line, and draws a shadow under the
     * last row.
     */
    class Divider(context: Context) : BaseDivider(context) {
        override fun getItemOffsets(rect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(rect, view, parent, state)
            // Compares the adapter position with the last index, which falls back to 0 when there
            // is no adapter. With 4 items, positions 0 to 2 get smallSpacing and position 3 keeps
            // the base offset.
            if (parent.getChildAdapterPosition(view) != (parent.adapter?.let { it.itemCount - 1 } ?: 0)) {
                rect.bottom = smallSpacing
            }
        }

        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            // The last item, and the only item of a single-item list, get a shadow instead of a line
            (0 until parent.childCount)
                .map { parent.getChildAt(it) }
                .forEach {
                    // A line needs both a position other than the last and more than one item.
                    // With 3 items, positions 0 and 1 get a line and position 2 a shadow. With no
                    // adapter the item count is 0, so every child gets a shadow. Unlike the basic
                    // divider, this method does not call super.onDraw.
                    if (parent.getChildAdapterPosition(it) != (parent.adapter?.let { adapter -> adapter.itemCount - 1 } ?: 0) && (parent.adapter?.itemCount ?: 0) > 1) {
                        drawBottomLine(c, it)
                    } else {
                        drawShadow(c, it)
                    }
                }
        }
    }
}
