/*
 * Builds the Epoxy list for a shop category's products, in one of three shapes. While the skeleton
 * flag is set it shows fixed placeholders. Otherwise it shows a filter header at position 0, then
 * either an empty-state message or product rows with dividers ending in a progress-or-error item.
 * initSkeleton turns the skeleton flag on and rebuilds, and append turns it off. The first
 * position is sticky, and when that header is set up or torn down, the horizontal scroll state is
 * copied between the header's RecyclerView and the `recycler_sticky` list inside the in-list item
 * at position 0. The in-list item is found through the RecyclerView reference kept by attach and
 * detach.
 */
package by.dorrinix.catalog.screen.shop_category.fragment.controller

import android.content.res.Resources
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.filter.ShopProductFilter
import by.dorrinix.catalog.screen.products.ProductItemEntity
import by.dorrinix.catalog.screen.shop_products.controller.BaseShopProductsListingController
import ui.sticky.ShopProductsCallbacks
import app.epoxy.models.DividerModel_
import app.shop.models.ShopFilterEmptyModel
import shop.models2.ShopFilterSkeletonModel_
import shop.models2.ShopFilterStickyModel
import shop.models2.ShopProductFiltersStickyModel
import shop.models2.ShopProductsItemModel
import shop.models2.ShopProductsItemSkeletonModel
import kotlin.math.roundToInt

class ShopCategoryProductsController(listener: ShopProductsCallbacks) : BaseShopProductsListingController(listener) {

    /**
     * Kept as a field because the constructor parameter is only passed to the base. The same
     * object is given to the filter header and, as every listener, to each product row.
     */
    private val listener = listener
    /**
     * True from initSkeleton until the next append; while true, buildModels emits only
     * placeholders.
     */
    private var isSkeleton = false
    private var filter: ShopProductFilter? = null
    /**
     * Set on attach and cleared on detach, so the sticky-header methods find no view holder while
     * the controller is detached.
     */
    private var recyclerView: RecyclerView? = null

    /**
     * Adds one filter skeleton, then three product skeletons separated by two dividers. The ids
     * are constant, so repeated skeleton builds produce the same models.
     */
    private fun showSkeleton() {
        val filterModel2 = ShopFilterSkeletonModel_()
        filterModel2.id("filer_skeleton")
        add(filterModel2)
        val productSkeletonModel = ShopProductsItemSkeletonModel()
        productSkeletonModel.id("skeleton_product_1")
        add(productSkeletonModel)
        val dividerModel = DividerModel_()
        dividerModel.id("skeleton_divider_1")
        add(dividerModel)
        val productSkeletonModel2 = ShopProductsItemSkeletonModel()
        productSkeletonModel2.id("skeleton_product_2")
        add(productSkeletonModel2)
        val dividerModel2 = DividerModel_()
        dividerModel2.id("skeleton_divider_2")
        add(dividerModel2)
        val productSkeletonModel3 = ShopProductsItemSkeletonModel()
        productSkeletonModel3.id("skeleton_product_3")
        add(productSkeletonModel3)
    }

    /**
     * Clears the skeleton flag before the base adds the products, so the next build shows real
     * rows instead of placeholders.
     */
    override fun append(products: List<ProductItemEntity>) {
        isSkeleton = false
        super.append(products)
    }

    override fun buildModels() {
        // Returns early, so a skeleton build has no filter header, empty state or progress item.
        if (isSkeleton) {
            showSkeleton()
            return
        }
        // The id embeds the filter id, so a filter with a different id gets a new model; a null
        // filter gives "shopFiltersSticky null". The top padding is 16 dp in pixels from the
        // system density, e.g. 2.75 × 16 = 44 px.
        ShopProductFiltersStickyModel()
            .id("shopFiltersSticky ${filter?.id}")
            .filter(filter)
            .listener(listener)
            .setPaddingTop((Resources.getSystem().displayMetrics.density * 16f).roundToInt())
            .addTo(this)
        // With no products, only the empty message follows the header and no progress-or-error
        // item is added.
        if (products.isEmpty()) {
            ShopFilterEmptyModel()
                .id("shopFilterEmpty")
                .textRes(R.string.shop_products_filter_empty)
                .addTo(this)
        } else {
            // The range includes products.size, so one extra pass appends the progress-or-error
            // item after the last row. For 3 products, i = 0, 1, 2 add rows and i = 3 adds the
            // trailer and breaks.
            for (i in 0..products.size) {
                if (i == products.size) {
                    addProgressOrError()
                    break
                }
                val p = products[i]

                // The id joins the product id and key; the position is 1-based, so the first row
                // gets 1.
                ShopProductsItemModel()
                    .id("${p.product.id}${p.product.key}")
                    .product(p)
                    .productClickListener(listener)
                    .productActionListener(listener)
                    .productInfoListener(listener)
                    .position(i + 1)
                    .listener(listener)
                    .addTo(this)
                // The divider id is the row id plus ".divider", so it stays distinct from its row.
                DividerModel_()
                    .id("${p.product.id}${p.product.key}.divider")
                    .addTo(this)
            }
        }
    }

    /**
     * Only stores the filter and requests no build, so the header shows it on the next build.
     */
    fun initFilter(filter: ShopProductFilter) {
        this.filter = filter
    }

    fun initSkeleton() {
        isSkeleton = true
        requestModelBuild()

    }

    /**
     * Only adapter position 0 sticks: the filter header in a normal build, or the filter skeleton
     * during a skeleton build.
     */
    override fun isStickyHeader(position: Int): Boolean {
        return position == 0
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    /**
     * Runs only when the model at position 0 is a ShopFilterStickyModel and its view holder is
     * currently bound.
     */
    override fun setupStickyHeaderView(stickyHeader: View) {
        val model = adapter.getModelAtPosition(0)

        if(model is ShopFilterStickyModel) {
            // Copy the horizontal scroll position of the first item's list into the sticky header
            val otherRecyclerViewHolder = recyclerView?.findViewHolderForAdapterPosition(0)
            if(otherRecyclerViewHolder != null) {
                val horizontalRecycler: RecyclerView = otherRecyclerViewHolder.itemView.findViewById(R.id.recycler_sticky)

                val layoutManager = (stickyHeader as RecyclerView).layoutManager
                val horizontalLayoutManager = horizontalRecycler.layoutManager as? LinearLayoutManager
                // The state is restored at once and again after the header's next layout pass (via
                // post), so the header ends up at the same horizontal offset as the in-list item.
                layoutManager?.onRestoreInstanceState(horizontalLayoutManager?.onSaveInstanceState())

                stickyHeader.post {
                    layoutManager?.onRestoreInstanceState(horizontalLayoutManager?.onSaveInstanceState())
                }
            }
        }
    }

    /**
     * The reverse of setup: it copies the header's horizontal scroll state back into the in-list
     * item's list. It returns early if the header view is not a RecyclerView.
     */
    override fun teardownStickyHeaderView(stickyHeader: View) {
        if (stickyHeader !is RecyclerView) return
        val model = adapter.getModelAtPosition(0)
        if(model is ShopFilterStickyModel) {
            // Hand the sticky header's scroll position back to the first item's list
            val otherRecyclerViewHolder = recyclerView?.findViewHolderForAdapterPosition(0)
            if(otherRecyclerViewHolder != null){
                val horizontalRecycler: RecyclerView = otherRecyclerViewHolder.itemView.findViewById(R.id.recycler_sticky)

                val layoutManager = stickyHeader.layoutManager
                val stickyLayoutManager = horizontalRecycler.layoutManager as? LinearLayoutManager
                stickyLayoutManager?.onRestoreInstanceState(layoutManager?.onSaveInstanceState())

                // Repeats the restore after the in-list item's next layout pass, mirroring setup.
                horizontalRecycler.post {
                    stickyLayoutManager?.onRestoreInstanceState(layoutManager?.onSaveInstanceState())
                }
            }
        }
    }
}
