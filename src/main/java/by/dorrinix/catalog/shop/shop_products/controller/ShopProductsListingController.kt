/*
 * Builds the Epoxy model list for a shop's product screen and pins the filter row as a sticky
 * header. Callers supply categories, a filter and a skeleton mode through the init methods.
 * buildModels then emits one of three layouts based on skeletonType: a full skeleton, real
 * categories over a product skeleton, or categories, the filter row and one product row plus
 * divider per product. The sticky position comes from how many category rows precede the filter
 * row. The setup and teardown hooks copy scroll state between the in-list filter row and its
 * pinned copy.
 */
package by.dorrinix.catalog.shop.shop_products.controller

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import productanimation.AnimationListener
import productanimation.ProductAnimation

import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.api.shop.ShopCategory
import by.dorrinix.catalog.shop.shop_products.controller.model.CategoriesModel_
import by.dorrinix.catalog.shop.shop_products.controller.model.CategoriesSkeletonModel_
import by.dorrinix.catalog.shop.shop_products.controller.model.FilterSkeletonModel_
import by.dorrinix.catalog.shop.shop_products.controller.model.ProductModel_
import by.dorrinix.catalog.shop.shop_products.controller.model.ShopFiltersStickyModel_
import by.dorrinix.catalog.shop.shop_products.controller.model.ShopSkeletonProductModel_
import by.dorrinix.catalog.ui.epoxy.models.DividerModel_

import utils.applyTo

import shopfilter.ShopFilter

import listing.ShopProductsListener
import listing.SkeletonType

import theme.ApplicationTheme

import shopproduct.ShopProduct

import listitems.EmptyStateModel_
import listitems.ReviewsTitleModel_
import listitems.SkeletonHeaderModel_

/**
 * Controller that lists the products of a shop.
 */
class ShopProductsListingController(
    private val context: Context,
    private val listener: ShopProductsListener,
    private val animationListener: AnimationListener,
    private val applicationTheme: ApplicationTheme
) : BaseShopProductsListingController(listener) {

    /**
     * Read by the sticky filter row; until initFilter is called it is null and the row's id ends
     * in "null".
     */
    private var filter: ShopFilter? = null
    /**
     * Kept only while attached, so the sticky hooks can reach the list; after detach it is null
     * and those hooks return early.
     */
    private var recyclerView: RecyclerView? = null
    /**
     * Its size decides how many header rows showCategories adds, and so where the filter row sits.
     */
    private var categories = mutableListOf<ShopCategory>()
    /**
     * Chooses which of the three layouts buildModels emits; append and initCategories reset it to
     * NONE.
     */
    private var skeletonType = SkeletonType.NONE

    /**
     * Adapter position of the filter row in the non-skeleton layout. With several categories it
     * follows a title, the categories row and a second title (positions 0, 1, 2, so 3). With one
     * category it follows a single title (1). With no categories the value is -1, which tells the
     * sticky hooks to do nothing and matches isStickyHeader returning false.
     */
    private val stickyPosition: Int
        get() {
            return when {
                categories.isEmpty() -> -1
                categories.size > 1 -> 3
                else -> 1
            }
        }

    /**
     * Adds the rows above the filter row, and the number added must stay in step with
     * stickyPosition and isStickyHeader or the wrong row gets pinned. With no categories it adds
     * nothing.
     */
    private fun showCategories() {
        when {
            categories.size > 1 -> {
                ReviewsTitleModel_()
                    .id("all_categories")
                    .text(context.getString(R.string.title_shop_products_categories))
                    .addTo(this)

                CategoriesModel_()
                    .id("categories")
                    .categories(ArrayList(categories))
                    .listener(listener)
                    .addTo(this)

                ReviewsTitleModel_()
                    .id("all_products")
                    .text(context.getString(R.string.title_all_shop_products))
                    .addTo(this)
            }
            // A single category replaces the three rows with one title made from that category's
            // name, so the filter row lands at position 1.
            categories.size == 1 -> {
                ReviewsTitleModel_()
                    .id("product_category")
                    .text(
                        StringBuilder(categories[0].title).apply {
                            // Upper-cases only the first character, e.g. "phones" becomes
                            // "Phones". This needs a non-empty title, since index 0 is read and
                            // written.
                            this.setCharAt(0, this[0].uppercaseChar())
                        }.toString()
                    )
                    .addTo(this)
            }
        }
    }

    /**
     * Adds placeholder rows. With fullSkeleton the category header rows are faked too; otherwise
     * the real rows from showCategories stay above. A filter skeleton and three product skeletons
     * separated by two dividers follow in both cases. In full mode the row at position 3 is
     * therefore the filter skeleton, not the real filter row.
     */
    private fun showSkeletonCategories(fullSkeleton: Boolean) {
        if (fullSkeleton) {
            // Skeleton all categories.
            SkeletonHeaderModel_()
                .id("all_categories_skeleton")
                .addTo(this)

            // Skeleton categories.
            CategoriesSkeletonModel_()
                .id("categories_skeleton")
                .categories(ArrayList(categories))
                .addTo(this)

            // Skeleton all products.
            SkeletonHeaderModel_()
                .id("products_skeleton")
                .addTo(this)
        }

        // Skeleton filter.
        FilterSkeletonModel_()
            .id("filer_skeleton")
            .addTo(this)

        ShopSkeletonProductModel_()
            .id("skeleton_product_1")
            .addTo(this)

        DividerModel_()
            .id("skeleton_divider_1")
            .addTo(this)

        ShopSkeletonProductModel_()
            .id("skeleton_product_2")
            .addTo(this)

        DividerModel_()
            .id("skeleton_divider_2")
            .addTo(this)

        ShopSkeletonProductModel_()
            .id("skeleton_product_3")
            .addTo(this)
    }

    /**
     * Clears skeleton mode before the base class takes the new page, so any build that follows
     * shows products rather than placeholders.
     */
    override fun append(products: List<ShopProduct>, animation: Map<String, List<ProductAnimation>>) {
        skeletonType = SkeletonType.NONE
        super.append(products, animation)
    }

    override fun buildModels() {
        when (skeletonType) {
            SkeletonType.FULL -> {
                showSkeletonCategories(true)
            }
            // Categories are known but products are reloading, so real category rows stay and only
            // the filter and product rows become placeholders.
            SkeletonType.PRODUCTS -> {
                showCategories()
                showSkeletonCategories(false)
            }
            else -> {
                showCategories()

                // The filter's state hash is part of the id, so a changed filter gives a new id
                // and Epoxy treats the row as a new model instead of an unchanged one.
                ShopFiltersStickyModel_()
                    .id("shopFiltersSticky${filter?.stateHash()}")
                    .filter(filter)
                    .listener(listener)
                    .addTo(this)

                if (products.isNotEmpty()) {
                    for (i in products.indices) {
                        val product = products[i]
                        // Animations are looked up by item key; a missing map or entry yields an
                        // empty list, so the row gets no animations.
                        val productAnimations = animation?.get(product.item.key) ?: emptyList()

                        // Report the product whose animations are about to be shown.
                        if (productAnimations.isNotEmpty()) {
                            // Runs in every build in which this product has animations, not only
                            // the first.
                            animationListener.onAnimationListener(product.item.key)
                        }

                        // The id joins item id and key so each row stays distinct. Position is
                        // 1-based, e.g. the first product gets 1. Availability is false when the
                        // item has no status.
                        ProductModel_()
                            .id(
                                "${product.item.id}${product.item.key}"
                            )
                            .product(product)
                            .shopOnlinerListener(this@ShopProductsListingController.listener)
                            .contactShopListener(this@ShopProductsListingController.listener)
                            .cartListener(this@ShopProductsListingController.listener)
                            .position(i + 1)
                            .adapterData(this@ShopProductsListingController.listener)
                            .available(product.item.status?.available ?: false)
                            .animationList(productAnimations)
                            .theme(applicationTheme)
                            .addTo(this)

                        // Reuses the product's id with a suffix so the divider never shares an id
                        // with a product row.
                        DividerModel_()
                            .id("${product.item.id}${product.item.key}.divider")
                            .addTo(this)
                    }

                    // Follows only a non-empty list; an empty result shows the empty-state row
                    // instead.
                    addProgressOrError()
                } else {
                    EmptyStateModel_()
                        .id("shopFilterEmpty")
                        .error(R.string.shop_products_filter_empty)
                        .addTo(this)
                }
            }
        }
    }

    /**
     * Apply categories for all products.
     */
    fun initCategories(categories: List<ShopCategory>) {
        // Stores the categories and leaves skeleton mode but requests no build; the change shows
        // on the next build.
        categories.applyTo(this.categories)
        skeletonType = SkeletonType.NONE
    }

    /**
     * Prepare filter for all products.
     */
    fun initFilter(filter: ShopFilter) {
        this.filter = filter
    }

    /**
     * Show the skeleton, for the whole screen or only for the products.
     */
    fun initSkeleton(categories: List<ShopCategory>, fullReload: Boolean) {
        categories.applyTo(this.categories)
        val currentSkeletonType = if (fullReload) SkeletonType.FULL else SkeletonType.PRODUCTS
        // Rebuilds only when the mode changes, so a repeated call with the same flag just updates
        // the categories.
        if (currentSkeletonType != skeletonType) {
            skeletonType = currentSkeletonType
            requestModelBuild()
        }
    }

    /**
     * Must agree with stickyPosition and the rows showCategories adds: 3 for several categories, 1
     * for one, none when the list is empty.
     */
    override fun isStickyHeader(position: Int): Boolean {
        return when {
            categories.isEmpty() -> false
            categories.size > 1 -> position == 3
            categories.size == 1 -> position == 1
            else -> false
        }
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
     * Pins the filter row. Only when the model at the sticky position is the real filter row, not
     * a skeleton, is its inner list's scroll state copied into the header, so the pinned copy
     * opens at the same offset. The header must be a RecyclerView here, since the cast is
     * unchecked.
     */
    override fun setupStickyHeaderView(stickyHeader: View) {
        val stickyPos = stickyPosition
        if (stickyPos == -1) return
        val modelForPos = adapter.getModelAtPosition(stickyPos)
        if (modelForPos is ShopFiltersStickyModel_) {
            // A missing list, or a null lookup result, ends the call without copying.
            val viewHolder = recyclerView?.I(stickyPos) ?: return
            val stickyRecyclerView = viewHolder.a.findViewById<RecyclerView>(R.id.recycler_sticky)
            val headerRecyclerView = stickyHeader as RecyclerView
            val stickyLayoutManager = stickyRecyclerView.layoutManager as? LinearLayoutManager
            val headerLayoutManager = headerRecyclerView.layoutManager

            // Copy the scroll state of the list row into the sticky header.
            headerLayoutManager?.onRestoreInstanceState(stickyLayoutManager?.onSaveInstanceState())

            // Repeats the copy from the header's message queue after the current pass, so it is
            // applied again once any pending layout of the header has run.
            stickyHeader.post {
                headerLayoutManager?.onRestoreInstanceState(stickyLayoutManager?.onSaveInstanceState())
            }
        }
    }

    /**
     * Mirror of setupStickyHeaderView: when the pinned header is released, its scroll state is
     * written back into the in-list filter row, so scrolling done on the pinned copy carries over.
     */
    override fun teardownStickyHeaderView(stickyHeader: View) {
        // Only a RecyclerView header has a scroll state to hand back.
        if (stickyHeader !is RecyclerView) return
        val stickyPos = stickyPosition
        if (stickyPos == -1) return

        val modelForPos = adapter.getModelAtPosition(stickyPos)
        if (modelForPos is ShopFiltersStickyModel_) {
            val viewHolder = recyclerView?.I(stickyPos) ?: return
            val stickyRecyclerView = viewHolder.a.findViewById<RecyclerView>(R.id.recycler_sticky)
            val headerRecyclerView = stickyHeader
            val stickyLayoutManager = stickyRecyclerView.layoutManager as? LinearLayoutManager
            val headerLayoutManager = headerRecyclerView.layoutManager
            // Copy the scroll state of the sticky header back into the list row.
            stickyLayoutManager?.onRestoreInstanceState(headerLayoutManager?.onSaveInstanceState())

            // Posted on the in-list row so the copy is applied again after the current pass.
            stickyRecyclerView.post {
                stickyLayoutManager?.onRestoreInstanceState(headerLayoutManager?.onSaveInstanceState())
            }
        }
    }
}
