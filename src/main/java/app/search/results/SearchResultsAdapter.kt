/*
 * Backs a paged search results list that has a footer and holds product rows, a subheader row
 * showing the total count, and placeholder rows. Product clicks are reported through
 * OnProductClickListener with the product and its position. ProductItemDecoration works out row
 * spacing and shadows from each row's view type, which is a layout resource id. Runs of
 * consecutive second-product rows are packed tightly, and a shadow is drawn below the last row of
 * each run.
 */
package app.search.results

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapters.PagedFooterAdapter
import by.dorrinix.catalog.R
import by.dorrinix.catalog.ui.base.ShadowDividerDecoration
import catalog.product.offer.ProductEntityValue
import java.util.ArrayList

class SearchResultsAdapter(
    val listener: OnProductClickListener
) : PagedFooterAdapter<RecyclerView.ViewHolder>() {
    /**
     * Products shown by the adapter; other adapter code in the package can reach them directly.
     */
    internal val items = ArrayList<ProductEntityValue>()

    internal var selectedPosition: Int = 0
    var selectedItem: ProductEntityValue? = null
    // The search's total product count, which the subheader row shows; set by the screen.
    var totalCount: Int = 0

    /**
     * Every view is looked up as nullable, so one holder class can bind layouts that leave out
     * some of these ids.
     */
    inner class SearchProductHolder(view: View) : RecyclerView.ViewHolder(view) {
        val productImageView: ImageView? = view.findViewById(R.id.productImageView)
        val nameView: TextView? = view.findViewById(R.id.nameView)
        val descriptionView: TextView? = view.findViewById(R.id.descriptionView)
        val progressBar: ProgressBar? = view.findViewById(R.id.progressBar)
    }

    class SubheaderHolder(view: View) : RecyclerView.ViewHolder(view)

    class PlaceholderHolder(view: View) : RecyclerView.ViewHolder(view)

    interface OnProductClickListener {

        fun onProductClick(product: ProductEntityValue, position: Int)

    }

    class ProductItemDecoration(context: Context) : ShadowDividerDecoration(context) {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)

            // Example: if positions 3 and 4 are both second-product rows and position 5 is another
            // type, row 3 gets SPACING_SMALL below it and row 4 gets SPACING_LARGE.
            if (isFollowedByProduct(view, parent)) {
                outRect.bottom = SPACING_SMALL
            } else if (parent.getChildViewHolder(view).itemViewType == R.layout.view_search_second_product && !isFollowedByProduct(view, parent)) {
                outRect.bottom = SPACING_LARGE
            }
        }

        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            // Collects the attached children first, then checks each one's view type and its next
            // neighbour.
            val childViews = ArrayList<View>()
            for (i in 0 until parent.childCount) {
                childViews += parent.getChildAt(i)
            }

            for (child in childViews) {
                val viewHolder = parent.getChildViewHolder(child)

                // The shadow goes only under the last row of a run of second-product rows, the
                // same rows that get the large bottom offset.
                if (viewHolder.itemViewType == R.layout.view_search_second_product && !isFollowedByProduct(child, parent)) {
                    drawShadow(c, child)
                }
            }
        }

        private fun isFollowedByProduct(view: View, parent: RecyclerView): Boolean {
            // True only if this row is a second-product row, is not the last adapter item, and the
            // next adapter position is also a second-product row. The next row is checked through
            // the adapter, so it works even when that row is not attached yet.
            return parent.getChildViewHolder(view).itemViewType == R.layout.view_search_second_product && (parent.getChildAdapterPosition(view) != parent.adapter?.itemCount?.minus(1) && parent.adapter?.getItemViewType(parent.getChildAdapterPosition(view) + 1) == R.layout.view_search_second_product)
        }
    }

}
