/*
 * Builds the Epoxy model list for a shop's product listing: category headers, a sticky filter row,
 * product rows with dividers, and placeholder rows while data loads. initSkeleton picks a FULL or
 * PRODUCTS placeholder layout and requests a rebuild, while initCategories and append reset it to
 * NONE so the next buildModels draws real content. The categories list is shared by buildModels,
 * getStickyPosition and isStickyHeader, so the index of the sticky row follows the category count.
 * The attached RecyclerView is kept so the sticky header callbacks can copy the horizontal scroll
 * state between the list row and its floating copy.
 */
package by.dorrinix.catalog.screen.new_shop.shop_products.controller

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.filter.ShopProductFilter
import by.dorrinix.catalog.core.backend.entity.shop.ShopCategory
import by.dorrinix.catalog.screen.shop_products.controller.BaseShopProductsListingController
import by.dorrinix.catalog.screen.products.ProductItemEntity

import ui.sticky.ShopProductsCallbacks
import app.category.CategoryView
import app.epoxy.models.DividerModel_
import app.shop.models.ShopFilterEmptyModel
import app.shop.models.ShopSectionTitleModel
import app.shop.models.ShopSectionTitleSkeletonModel
import shop.models2.ShopCategoriesSkeletonGeneratedModel
import shop.models2.ShopFilterSkeletonModel_
import shop.models2.ShopFilterStickyModel
import shop.models2.ShopProductFiltersStickyModel
import shop.models2.ShopProductsCategoriesModel
import shop.models2.ShopProductsItemModel
import shop.models2.ShopProductsItemSkeletonModel
import price.util.PriceUtils

class ShopProductsListingController(
    private val context: Context,
    private val listener: Listener,
) : BaseShopProductsListingController(listener) {

    /**
     * Selects what buildModels draws; NONE means real content with no placeholders.
     */
    enum class SkeletonType {
        FULL,
        PRODUCTS,
        NONE,
    }

    interface Listener : ShopProductsCallbacks, CategoryView.CategoryClickListener

    /**
     * Only initSkeleton sets FULL or PRODUCTS; initCategories and append set it back to NONE.
     */
    private var skeletonType: SkeletonType = SkeletonType.NONE

    private var categories: MutableList<ShopCategory> = mutableListOf()
    private var filter: ShopProductFilter? = null

    /**
     * Gives the adapter index of the filter row. With two or more categories it comes after three
     * header models, so the index is 3. With one category it comes after a single title, so the
     * index is 1. With none, -1 makes both sticky callbacks return early. It must stay in step
     * with showCategories and isStickyHeader.
     */
    private fun getStickyPosition(): Int {
        return when {
            categories.isEmpty() -> -1
            categories.size > 1 -> 3
            else -> 1
        }
    }

    /**
     * More than one category adds three models (title, category list, products title), exactly one
     * adds a single title, and none adds nothing.
     */
    private fun showCategories() {
        if (categories.size > 1) {
            ShopSectionTitleModel()
                .id("all_categories")
                .titleName(context.getString(R.string.title_shop_products_categories))
                .addTo(this)
            ShopProductsCategoriesModel()
                .also {
                    it.useCategoriesKey()
                    // The model gets its own ArrayList copy, so a later in-place replacement of
                    // categories does not change the list it already holds.
                    it.setCategories(ArrayList(categories))
                    it.setListener(listener)
                }.addTo(this)
            ShopSectionTitleModel()
                .id("all_products")
                .titleName(context.getString(R.string.title_all_shop_products))
                .addTo(this)
        } else if (categories.size == 1) {
            ShopSectionTitleModel()
                .id("product_category")
                .titleName(buildString {
                    append(categories[0].title)
                    setCharAt(0, this[0].uppercaseChar())
                })
                .addTo(this)
        }
    }

    /**
     * With isSkeletonFull, three category placeholders come first. The filter placeholder and
     * three product placeholders with two dividers between them are always added.
     */
    private fun showSkeletonCategories(isSkeletonFull: Boolean) {
        if (isSkeletonFull) {
            ShopSectionTitleSkeletonModel()
                .id("all_categories_skeleton")
                .addIf(true, this)
            ShopCategoriesSkeletonGeneratedModel()
                .also {
                    it.setSkeletonId()
                    it.setCategories(ArrayList(categories))
                }.addIf(true, this)
            ShopSectionTitleSkeletonModel()
                .id("products_skeleton")
                .addIf(true, this)
        }

        ShopFilterSkeletonModel_()
            .id("filer_skeleton")
            .addIf(true, this)

        ShopProductsItemSkeletonModel()
            .id("skeleton_product_1")
            .addIf(true, this)

        DividerModel_()
            .id("skeleton_divider_1")
            .addIf(true, this)

        ShopProductsItemSkeletonModel()
            .id("skeleton_product_2")
            .addIf(true, this)

        DividerModel_()
            .id("skeleton_divider_2")
            .addIf(true, this)

        ShopProductsItemSkeletonModel()
            .id("skeleton_product_3")
            .addIf(true, this)
    }

    /**
     * Arriving products end any placeholder state before the base class takes them.
     */
    override fun append(products: List<ProductItemEntity>) {
        skeletonType = SkeletonType.NONE
        super.append(products)
    }

    /**
     * FULL draws only placeholders. PRODUCTS draws the real category headers above product
     * placeholders. NONE draws the headers, the filter row, and then either the products or an
     * empty-filter message.
     */
    override fun buildModels() {
        if (skeletonType == SkeletonType.FULL) {
            showSkeletonCategories(skeletonType == SkeletonType.FULL)
            return
        }
        if (skeletonType == SkeletonType.PRODUCTS) {
            showCategories()
            showSkeletonCategories(skeletonType == SkeletonType.FULL)
            return
        }
        showCategories()
        // The id embeds the filter's id, or the text "null" when there is no filter, so a
        // different filter gets a different model id.
        ShopProductFiltersStickyModel()
            .id("shopFiltersSticky${filter?.id}")
            .filter(filter)
            .listener(listener)
            .addTo(this)
        val products = this.products
        if (products.isNotEmpty()) {
            // Positions passed to the model start at 1, so the first product reports 1.
            products.forEachIndexed { index, entity ->
                ShopProductsItemModel()
                    .id("${entity.product.id}${entity.product.key}")
                    .product(entity)
                    .productClickListener(listener)
                    .productActionListener(listener)
                    .productInfoListener(listener)
                    .position(index + 1)
                    .listener(listener)
                    .addTo(this)
                DividerModel_()
                    .id("${entity.product.id}${entity.product.key}.divider")
                    .addTo(this)
            }
            // The progress or error row is added only after a non-empty product list.
            addProgressOrError()
        } else {
            ShopFilterEmptyModel()
                .id("shopFilterEmpty")
                .textRes(R.string.shop_products_filter_empty)
                .addTo(this)
        }
    }

    /**
     * It clears the skeleton state but does not request a rebuild itself.
     */
    fun initCategories(categories: List<ShopCategory>) {
        PriceUtils.replaceAll(categories, this.categories)
        skeletonType = SkeletonType.NONE
    }

    fun initFilter(filter: ShopProductFilter) {
        this.filter = filter
    }

    /**
     * A rebuild is requested only when the skeleton type changes. A repeated call with the same
     * flag updates the categories without redrawing.
     */
    fun initSkeleton(categories: List<ShopCategory>, isSkeletonFull: Boolean) {
        PriceUtils.replaceAll(categories, this.categories)
        val newSkeletonType =
            if (isSkeletonFull) SkeletonType.FULL else SkeletonType.PRODUCTS
        if (newSkeletonType != skeletonType) {
            skeletonType = newSkeletonType
            requestModelBuild()
        }
    }

    /**
     * It matches getStickyPosition: position 3 with several categories, 1 with exactly one, and
     * never with none.
     */
    override fun isStickyHeader(position: Int): Boolean {
        return categories.isNotEmpty() &&
                (categories.size > 1 && position == 3 || categories.size == 1 && position == 1)
    }

    /**
     * This is non-null only between attach and detach, so the sticky callbacks find no view holder
     * while the list is detached.
     */
    private var recyclerView: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)

        this.recyclerView = null
    }

    /**
     * When the filter row becomes the floating header, the scroll state of the row's inner
     * horizontal list is copied into the header's layout manager.
     */
    override fun setupStickyHeaderView(stickyHeader: View) {
        val stickyPosition = getStickyPosition()
        if (stickyPosition == -1) {
            return
        }
        val model = adapter.getModelAtPosition(stickyPosition)
        if (model is ShopFilterStickyModel) {
            val viewHolder = recyclerView?.findViewHolderForAdapterPosition(stickyPosition)
            if (viewHolder != null) {
                val stickyRecyclerView =
                    viewHolder.itemView.findViewById<RecyclerView>(R.id.recycler_sticky)
                val stickyLayoutManager = (stickyHeader as RecyclerView).layoutManager
                val layoutManager = stickyRecyclerView.layoutManager as? LinearLayoutManager
                // The sticky copy takes over the scroll state of the list row
                stickyLayoutManager?.onRestoreInstanceState(layoutManager?.onSaveInstanceState())
                // The copy is repeated after the header's next layout pass, so the restored
                // position holds once the items are laid out.
                stickyHeader.post {
                    stickyLayoutManager?.onRestoreInstanceState(layoutManager?.onSaveInstanceState())
                }
            }
        }
    }

    /**
     * This is the reverse of setupStickyHeaderView. When the header goes away, its scroll state is
     * copied back into the list row's inner RecyclerView.
     */
    override fun teardownStickyHeaderView(stickyHeader: View) {
        if (stickyHeader !is RecyclerView) return
        val stickyPosition = getStickyPosition()
        if (stickyPosition == -1) {
            return
        }
        val model = adapter.getModelAtPosition(stickyPosition)
        if (model is ShopFilterStickyModel) {
            val viewHolder = recyclerView?.findViewHolderForAdapterPosition(stickyPosition)
            if (viewHolder != null) {
                val stickyRecyclerView =
                    viewHolder.itemView.findViewById<RecyclerView>(R.id.recycler_sticky)
                val stickyLayoutManager = stickyHeader.layoutManager
                val layoutManager = stickyRecyclerView.layoutManager as? LinearLayoutManager
                // The list row takes back the scroll state of the sticky copy
                layoutManager?.onRestoreInstanceState(stickyLayoutManager?.onSaveInstanceState())
                // Posted for the same reason as in setup: the state is applied again after the
                // row's next layout pass.
                stickyRecyclerView.post {
                    layoutManager?.onRestoreInstanceState(stickyLayoutManager?.onSaveInstanceState())
                }
            }
        }
    }
}
