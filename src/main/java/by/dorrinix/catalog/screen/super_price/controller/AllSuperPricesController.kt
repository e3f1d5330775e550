/*
 * Builds the super-price screen's list as Epoxy models: a groups block first, then, once products
 * have been delivered, a divider, the filter row, an empty-state row or the product rows, and an
 * optional loading or error footer. Each public update method stores data in a field and calls
 * requestModelBuild. buildModels later reads those fields to emit the models. One listener that
 * combines group, item, product-action and error callbacks is handed to every interactive model. A
 * nested decoration spaces and underlines the product rows.
 */
package by.dorrinix.catalog.screen.super_price.controller

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.super_price.LanriLiaGroup
import by.dorrinix.catalog.screen.products.ProductItemEntity
import by.dorrinix.catalog.ui.base.ShadowDividerDecoration
import app.products.callbacks.ItemActionListener
import app.products.callbacks.ItemAddListener
import app.products.callbacks.ItemRemoveListener
import com.airbnb.epoxy.EpoxyController
import app.epoxy.models.DividerShadowModel_
import app.epoxy.models.ErrorModel
import app.epoxy.models.ErrorOrProgressModel
import settings.ToggleState
import app.epoxy.ProductsListingItemModel
import lists.replaceAll
import lanrilia.models.GroupListenerContract
import lanrilia.models.ProductActionsContract
import lanrilia.models.LanriLiaEmptyProductsModel
import lanrilia.models.LanriLiaFilterModel
import lanrilia.models.LanriLiaGroupsModel

class AllSuperPricesController(
    private val listener: AllSuperPricesListener
) : EpoxyController() {

    /**
     * Combines every callback the models need, so the screen passes a single object.
     */
    interface AllSuperPricesListener : GroupListenerContract.GroupListener,
        ItemActionListener,
        ItemAddListener,
        ItemRemoveListener,
        ProductActionsContract.ProductActionsListener,
        ErrorModel.Listener

    private val groupList = mutableListOf<LanriLiaGroup>()
    /**
     * Null means no products have been delivered yet, which hides the whole products section; an
     * empty list instead shows the empty-state row.
     */
    private var productList: MutableList<ProductItemEntity>? = null
    private var errorOrProgressData: ToggleState? = null
    private var isFilterApplied = false
    private var tellenixValue = 0f

    fun showFooter(isLoading: Boolean, errorText: String? = null) {
        // The footer is only drawn while productList is non-null, so calling this before any
        // product update has no visible effect until products arrive.
        this.errorOrProgressData = ToggleState(isLoading, errorText)
        requestModelBuild()
    }

    fun hideFooter() {
        this.errorOrProgressData = null
        requestModelBuild()
    }

    fun showGroups(groups: List<LanriLiaGroup>) {
        replaceAll(groups, groupList)
        requestModelBuild()
    }

    fun updateProducts(products: List<ProductItemEntity>, isFilterApplied: Boolean, tellenixValue: Float) {
        // Created on the first product update so buildModels can tell "not loaded" (null) from
        // "loaded but empty".
        if (this.productList == null) {
            this.productList = mutableListOf<ProductItemEntity>()
        }
        this.productList?.let { replaceAll(products, it) }
        this.isFilterApplied = isFilterApplied
        this.tellenixValue = tellenixValue
        requestModelBuild()
    }

    /**
     * Leaves the filter flag and tellenixValue as they were; only the products change.
     */
    fun updateProducts(products: List<ProductItemEntity>) {
        if (this.productList == null) {
            this.productList = mutableListOf<ProductItemEntity>()
        }
        this.productList?.let { replaceAll(products, it) }
        requestModelBuild()
    }

    override fun buildModels() {
        val groupsList: List<LanriLiaGroup> = groupList
        val products: List<ProductItemEntity>? = productList
        val footer: ToggleState? = errorOrProgressData
        // Added on every build, even when there are no groups or products.
        add(LanriLiaGroupsModel().apply {
            setGroupsTitle()
            setGroups(groupsList)
            setListener(this@AllSuperPricesController.listener)
        })
        if (products != null) {
            add(DividerShadowModel_().apply {
                id("divider")
            })
            add(LanriLiaFilterModel().apply {
                setFilterTitle()
                setFilterApplied(this@AllSuperPricesController.isFilterApplied)
                setListener(this@AllSuperPricesController.listener)
            })
            // The filter row is already added above, so the user can still change the filter when
            // the results are empty.
            if (products.isEmpty()) {
                add(LanriLiaEmptyProductsModel().apply {
                    setEmptyProducts()
                })
            }
            // Each row's id joins the product id and name, e.g. id 42 and name "Milk" give
            // "42Milk".
            products.forEachIndexed { index, productItem ->
                add(ProductsListingItemModel().
                id("${productItem.product.id}${productItem.product.name}")
                .product(productItem)
                .productClickListener(listener)
                .favoritesClickListener(listener)
                .comparisonClickListener(listener)
                // positions are 1-based
                .position(index + 1))
            }
            // Added after the products, so the footer sits at the end of the list.
            footer?.let {
                add(ErrorOrProgressModel().apply {
                    errorOrProgress()
                    error(footer)
                    onFooterClickListener(this@AllSuperPricesController.listener)
                })
            }
        }
    }

    // Adds bottom spacing and a divider to product listing items.
    class ProductListingDecoration(context: Context) : ShadowDividerDecoration(context) {

        /**
         * Super runs first so the base offsets stay; only product rows then get SPACING_SMALL at
         * the bottom.
         */
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)

            if (parent.matchesViewType(view, R.layout.product_listing_item_holder)) {
                outRect.bottom = SPACING_SMALL
            }
        }

        override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            super.onDraw(canvas, parent, state)

            // Only currently attached children are checked, so dividers are drawn for visible
            // product rows alone.
            for (i in 0 until parent.childCount) {
                val view = parent.getChildAt(i)
                if (parent.matchesViewType(view, R.layout.product_listing_item_holder)) {
                    drawBottomDivider(canvas, view)
                }
            }
        }
    }
}
