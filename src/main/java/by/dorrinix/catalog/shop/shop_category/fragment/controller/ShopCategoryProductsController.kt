/*
 * Builds the Epoxy list for a shop category's product listing, which is either a fixed skeleton
 * placeholder set or a sticky filter header followed by product rows with dividers. After the rows
 * comes the base class's progress/error item, or an empty-state item when there are no products.
 * initSkeleton switches to skeleton mode and requests a build, and append leaves it before
 * delegating to the base listing. initFilter only stores the filter for the next build. Position 0
 * is the sticky header; when it is set up or torn down, the scroll state of the nested
 * recycler_sticky list is copied between the row at position 0 and the floating header.
 */
package by.dorrinix.catalog.shop.shop_category.fragment.controller

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import by.dorrinix.catalog.R
import by.dorrinix.catalog.shop.shop_products.controller.BaseShopProductsListingController
import by.dorrinix.catalog.shop.shop_products.controller.model.FilterSkeletonModel
import by.dorrinix.catalog.shop.shop_products.controller.model.ProductModel
import by.dorrinix.catalog.shop.shop_products.controller.model.ShopFiltersStickyModel
import by.dorrinix.catalog.shop.shop_products.controller.model.ShopSkeletonProductModel
import by.dorrinix.catalog.ui.epoxy.models.DividerModel

import fj.dp

import g5.ShopFilter

import bh.AnimationListener
import bh.ProductAnimation

import rg.ProductListingListener

import sc.ApplicationTheme

import wb.ShopProduct

import wg.EmptyStateModel

class ShopCategoryProductsController(
    private val listener: ProductListingListener,
    private val animationListener: AnimationListener,
    private val applicationTheme: ApplicationTheme
) : BaseShopProductsListingController(
    listener
) {
    /**
     * Set only between attach and detach; while null, sticky header setup and teardown copy
     * nothing.
     */
    private var recyclerView: RecyclerView? = null
    private var filter: ShopFilter? = null
    /**
     * When true, buildModels emits only the skeleton models; set by initSkeleton and cleared by
     * append.
     */
    private var isSkeleton = false
    override fun append(products: List<ShopProduct>, animation: Map<String, List<ProductAnimation>>) {
        // Cleared before delegating, so the next build renders the products rather than the
        // skeleton.
        isSkeleton = false
        super.append(products, animation)
    }

    override fun buildModels() {
        if (isSkeleton) {
            showSkeleton()
        } else {
            // The id embeds the applied filter count (for example "shopFiltersSticky 2"), so a
            // change in that count yields a new id and Epoxy treats the header as a different
            // model; with no filter the id ends in "null".
            add(
                ShopFiltersStickyModel()
                    .id("shopFiltersSticky ${filter?.appliedCount()}")
                    .filter(filter)
                    .onFilterButtonClick(listener)
                    .oneLineTagsPadding(16f.dp)
            )

            if (products.isNotEmpty()) {
                products.forEachIndexed { index, shopProduct ->
                    val listProductAnimation = animation?.get(shopProduct.info.key()) ?: listOf()
                    // Fires on every build for each product that has animations, so repeated
                    // builds notify the listener again for the same key.
                    if (listProductAnimation.isNotEmpty()) {
                        animationListener.onProductAnimation(shopProduct.info.key())
                    }
                    // The id joins the product id and key, and position is 1-based, so the first
                    // product gets position 1.
                    add(
                        ProductModel()
                            .id("${shopProduct.info.id()}${shopProduct.info.key()}")
                            .shopProduct(shopProduct)
                            .onShopProductClick(listener)
                            .onShopProductBuyClick(listener)
                            .onShopOfferInfoClick(listener)
                            .position(index + 1)
                            .onShopOfferAvailabilityClick(listener)
                            .isAvailable(shopProduct.info.availability()?.available ?: false)
                            .list(listProductAnimation)
                            .listingAckHandler(applicationTheme)
                    )
                    // The ".divider" suffix keeps the divider id distinct from its product row's
                    // id.
                    add(
                        DividerModel()
                            .id("${shopProduct.info.id()}${shopProduct.info.key()}.divider")
                    )
                }

                // Added only after a non-empty product list, below the last divider.
                addProgressOrError()
            } else {
                // Shown under the filter header, so the filters stay in the list when no product
                // matches.
                add(
                    EmptyStateModel()
                        .id("shopFilterEmpty")
                        .titleRes(R.string.shop_products_filter_empty)
                )
            }
        }
    }

    /**
     * Does not request a build; the stored filter appears on the next buildModels.
     */
    fun initFilter(filter: ShopFilter) {
        this.filter = filter
    }

    fun initSkeleton() {
        isSkeleton = true
        requestModelBuild()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    override fun setupStickyHeaderView(stickyHeader: View) {
        // Acts only when position 0 holds the filter header; in skeleton mode it holds
        // FilterSkeletonModel, so nothing is copied.
        val stickyModel = adapter.getModelAtPosition(0)
        if (stickyModel is ShopFiltersStickyModel) {
            val viewHolder = recyclerView?.I(0)
            if (viewHolder != null) {
                val stickyHeaderInternalRecyclerView = viewHolder.itemView.findViewById<RecyclerView>(R.id.recycler_sticky)
                val outerRecyclerViewLayoutManager = (stickyHeader as RecyclerView).layoutManager
                val innerRecyclerViewLayoutManager = stickyHeaderInternalRecyclerView.layoutManager as? LinearLayoutManager
                // Copied now and again in a posted runnable, so the state is reapplied after the
                // header's pending layout work.
                copyScrollStateToHeader(outerRecyclerViewLayoutManager, innerRecyclerViewLayoutManager)
                stickyHeader.post { copyScrollStateToHeader(outerRecyclerViewLayoutManager, innerRecyclerViewLayoutManager) }
            }
        }
    }

    override fun teardownStickyHeaderView(stickyHeader: View) {
        // A header view that is not a RecyclerView ends teardown without copying.
        val outerRecyclerView = stickyHeader as? RecyclerView ?: return
        val outerRecyclerViewLayoutManager = outerRecyclerView.layoutManager
        val stickyModel = adapter.getModelAtPosition(0)
        if (stickyModel is ShopFiltersStickyModel) {
            val viewHolder = recyclerView?.I(0)
            if (viewHolder != null) {
                val stickyHeaderRecyclerView = viewHolder.itemView.findViewById<RecyclerView>(R.id.recycler_sticky)
                val innerRecyclerViewLayoutManager = stickyHeaderRecyclerView.layoutManager as? LinearLayoutManager
                // Copies in the reverse direction, from the floating header back into the in-list
                // row's nested list, once now and once posted.
                copyScrollStateFromHeader(innerRecyclerViewLayoutManager, outerRecyclerViewLayoutManager)
                stickyHeaderRecyclerView.post { copyScrollStateFromHeader(innerRecyclerViewLayoutManager, outerRecyclerViewLayoutManager) }
            }
        }
    }

    /**
     * Only the first item, the filter header or its skeleton, is sticky.
     */
    override fun isStickyHeader(position: Int): Boolean {
        return position == 0
    }

    /**
     * Adds a filter skeleton, then three product skeletons separated by two dividers; the fixed
     * ids let repeated skeleton builds diff as unchanged.
     */
    private fun showSkeleton() {
        add(
            FilterSkeletonModel()
                .id("filer_skeleton")
        )
        add(
            ShopSkeletonProductModel()
                .id("skeleton_product_1")
        )
        add(
            DividerModel()
                .id("skeleton_divider_1")
        )
        add(
            ShopSkeletonProductModel()
                .id("skeleton_product_2")
        )
        add(
            DividerModel()
                .id("skeleton_divider_2")
        )
        add(
            ShopSkeletonProductModel()
                .id("skeleton_product_3")
        )
    }

    companion object {

        /**
         * Restores the sticky header's scroll state from the inner list's layout manager.
         */
        private fun copyScrollStateToHeader(
            outerRecyclerViewLayoutManager: RecyclerView.LayoutManager?,
            innerRecyclerViewLayoutManager: LinearLayoutManager?
        ) {
            // A null outer manager skips the call; a null inner manager passes null as the state
            // to restore.
            outerRecyclerViewLayoutManager?.onRestoreInstanceState(innerRecyclerViewLayoutManager?.onSaveInstanceState())
        }

        /**
         * Restores the inner list's scroll state from the sticky header's layout manager.
         */
        private fun copyScrollStateFromHeader(
            innerRecyclerViewLayoutManager: LinearLayoutManager?,
            outerRecyclerViewLayoutManager: RecyclerView.LayoutManager?
        ) {
            innerRecyclerViewLayoutManager?.onRestoreInstanceState(outerRecyclerViewLayoutManager?.onSaveInstanceState())
        }
    }
}
