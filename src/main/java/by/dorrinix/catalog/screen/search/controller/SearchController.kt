/*
 * Builds the Epoxy list for search results. The list holds category rows, a product-count header,
 * product rows numbered from 1, and an optional footer that shows either progress or an error with
 * retry. setData replaces the categories, the products and the count. append passes only the
 * products to PriceUtils.replaceAll. The two footer methods set errorOrProgress, while setData and
 * append reset it to null. Each of these requests a rebuild, and buildModels reads all the stored
 * fields. Category, product and retry clicks go to the SearchListener set through setListener.
 * SearchItemDecoration spaces rows and draws dividers or shadows by layout type.
 */
package by.dorrinix.catalog.screen.search.controller

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.product.ProductCategory
import by.dorrinix.catalog.screen.products.ProductItemEntity
import by.dorrinix.catalog.ui.base.ShadowDividerDecoration
import app.products.callbacks.ItemRemoveListener
import app.products.callbacks.ItemAddListener
import app.products.callbacks.ItemActionListener
import com.airbnb.epoxy.EpoxyController
import app.epoxy.models.ErrorModel
import app.epoxy.models.ErrorOrProgressModel
import app.filter.HeaderViewModel
import app.epoxy.ProductsListingItemModel
import plurals.pluralize
import catalog.search.CategoryModel
import catalog.search.CategorySearchItemModel
import settings.ToggleState
import price.util.PriceUtils

class SearchController(
        private val context: Context) : EpoxyController() {
    private val productCategories = ArrayList<ProductCategory>()
    private val products = ArrayList<ProductItemEntity>()
    private var productsCount = 0
    private var listener: SearchListener? = null
    /**
     * The footer state is null when there is no footer, ToggleState() for progress, and
     * ToggleState(true, error) for an error.
     */
    private var errorOrProgress: ToggleState? = null
    /**
     * productsCount is stored apart from products and is the number the header pluralizes, so it
     * need not equal the row count.
     */
    fun setData(productCategories: List<ProductCategory>, products: List<ProductItemEntity>,
                productsCount: Int) {
        errorOrProgress = null
        this.productsCount = productsCount
        PriceUtils.replaceAll(productCategories, this.productCategories)
        PriceUtils.replaceAll(products, this.products)
        requestModelBuild()
    }

    /**
     * Only the product list goes through replaceAll here: categories and productsCount stay as
     * setData left them. The footer is cleared.
     */
    fun append(products: List<ProductItemEntity>) {
        errorOrProgress = null
        PriceUtils.replaceAll(products, this.products)
        requestModelBuild()
    }

    fun showProgressFooter() {
        errorOrProgress = ToggleState()
        requestModelBuild()
    }

    /**
     * error defaults to null and is passed through as the second ToggleState argument.
     */
    fun showErrorFooter(error: String? = null) {
        errorOrProgress = ToggleState(true, error)
        requestModelBuild()
    }

    override fun buildModels() {
        // Category rows take their Epoxy id from category.id, and Epoxy needs ids to differ
        // between models.
        for (category in productCategories) {
            CategoryModel()
                    .id(category.id)
                    .category(category)
                    .listener(object : CategorySearchItemModel.OnCategoryClickListener {
                        override fun onCategoryClick(category: ProductCategory) {
                            listener?.onCategoryClick(category)
                        }

                    }).addTo(this)
        }
        // The header appears only when there is at least one product, so results with only
        // categories have no header.
        if (!products.isEmpty()) {
            HeaderViewModel()
                    .id("headerView")
                    .title(context.pluralize(productsCount, R.string.label_search_products_one,
                            R.string.label_search_products_two, R.string.label_search_products_five))
                    .addTo(this)
        }

        for ((position, product) in products.withIndex()) {
            // Product rows get the listener reference held at build time, unlike the category and
            // retry wrappers. Positions are 1-based, so the first product gets 1.
            ProductsListingItemModel()
                    .id(product.product.id.toString() + product.product.key)
                    .product(product)
                    .productClickListener(listener)
                    .favoritesClickListener(listener)
                    .comparisonClickListener(listener)
                    .position(position + 1)
                    .addTo(this)
        }

        // The footer is added last, after all products. Its retry goes through a wrapper that
        // reads the current listener.
        errorOrProgress?.let {
            ErrorOrProgressModel()
                    .errorOrProgress()
                    .error(it)
                    .onFooterClickListener(object : ErrorModel.Listener {
                        override fun onRetry() {
                            listener?.onRetry()
                        }
                    })
                    .addTo(this)
        }
    }

    fun setListener(listener: SearchListener?) {
        this.listener = listener
    }

    interface SearchListener : CategorySearchItemModel.OnCategoryClickListener, ErrorModel.Listener,
            ItemAddListener, ItemActionListener,
            ItemRemoveListener

    class SearchItemDecoration(
            context: Context) : ShadowDividerDecoration(context) {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView,
                                    state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            // Product and category rows get a SPACING_SMALL bottom offset. Error and subheader
            // views get a SPACING_LARGE top offset. The two checks are independent.
            if (parent.matchesViewType(view, R.layout.product_listing_item_holder)
                    || parent.matchesViewType(view, R.layout.view_category_search)) {
                outRect.bottom = SPACING_SMALL
            }
            if (parent.matchesViewType(view, R.layout.view_error_model)
                    || parent.matchesViewType(view, R.layout.view_subheader)) {
                outRect.top = SPACING_LARGE
            }
        }

        /**
         * A divider is drawn under each attached product or category row, and a shadow above each
         * error or subheader view.
         */
        override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            val count = parent.childCount
            for (i in 0 until count) {                         val view = parent.getChildAt(i)
                if (parent.matchesViewType(view, R.layout.product_listing_item_holder)
                        || parent.matchesViewType(view, R.layout.view_category_search)) {
                    drawBottomDivider(canvas, view)
                }
                if (parent.matchesViewType(view, R.layout.view_error_model)
                        || parent.matchesViewType(view, R.layout.view_subheader)) {
                    drawTopShadow(canvas, view)
                }
            }
        }
    }
}
