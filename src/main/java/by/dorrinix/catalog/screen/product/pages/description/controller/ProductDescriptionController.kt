/*
 * Builds the product description list from state held in the fields. The list is the description
 * model, then the accessories grid when accessories exist, then each parameter group followed by
 * its parameters, then legal info when the product warrants it. refill, updateProduct,
 * changeComparison and updateBookmark change that state and then call requestModelBuild, which in
 * turn runs buildModels. isNewProduct marks a product switch and is cleared at the end of each
 * build, so only the first build after a switch sees it. RecyclerSpacingDecoration sets the shadow
 * and spacing for the first list item.
 */
package by.dorrinix.catalog.screen.product.pages.description.controller

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.accessories.AccessoriesGridModel_
import app.widget.model.ProductWidgetEntity
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.product.Product
import by.dorrinix.catalog.screen.main.controller.BaseMainWidgetController
import by.dorrinix.catalog.screen.main.controller.MainScreenController
import by.dorrinix.catalog.ui.base.ShadowDividerDecoration
import catalog.product.view.ParameterGroupModel_
import catalog.product.view.ParameterSingleModel_
import catalog.product.view.ProductDescriptionModel_
import catalog.product.view.ProductHeaderModel
import catalog.product.view.ProductLegalInfoModel_
import catalog.product.view.ParameterSingleModel
import carousel.CarouselListener
import random.RandomProvider

class ProductDescriptionController(
    private val context: Context,
    private val listener: ControllerListener
) : BaseMainWidgetController() {
    private var product: Product? = null
    private var accessoriesList: List<ProductWidgetEntity> = arrayListOf()
    private var isBookmarkedProduct = false
    private var isInCompare = false
    private var productImagesPosition = 0
    private var tellenixValue = 0f
    private var isSubscribedForUpdate = false
    /**
     * Fed to the description model so that a forced update gives it a different value from the
     * last build, even when the other data is unchanged.
     */
    private var forceUpdateValue = 0
    /**
     * Starts false, turns true after the accessories grid reports a widget change, and is then
     * passed to the grid as its logged flag.
     */
    private var isAccessoriesTracked = false
    private var isNewProduct = false
    /**
     * Handed to the accessories grid. Any widget change marks accessories as logged and rebuilds,
     * so the next grid model carries logged = true.
     */
    private val analyticsListener = object : MainScreenController.WidgetChangeListener {
        override fun onWidgetChanged(currentPosition: Int) {
            isAccessoriesTracked = true
            requestModelBuild()
        }
    }

    override fun buildModels() {
        val descriptionModel = ProductDescriptionModel_().apply {
            // The id follows the product id; with no product yet it is null.
            id(this@ProductDescriptionController.product?.id)
            comparedProduct(isInCompare)
            bookmarkedProduct(isBookmarkedProduct)
            // The model has fields of the same names, so the controller's are named explicitly.
            productImagesPosition(this@ProductDescriptionController.productImagesPosition)
            product(this@ProductDescriptionController.product)
            tellenixValue(this@ProductDescriptionController.tellenixValue)
            subscribedForUpdate(isSubscribedForUpdate)
            forceUpdateValue(this@ProductDescriptionController.forceUpdateValue)
            newProduct(isNewProduct)
            listener(this@ProductDescriptionController.listener)
        }
        add(descriptionModel)

        // An empty accessories list adds no grid at all. The grid id is "accessories" plus the
        // product id, which keeps it apart from the description model's id.
        if (accessoriesList.isNotEmpty()) {
            add(AccessoriesGridModel_()
                .productId(product?.key)
                .title(context.getString(R.string.product_screen_recommend_to_by))
                .entities(ArrayList(accessoriesList))
                .listener(listener)
                .onTouchListener(this@ProductDescriptionController)
                .logged(isAccessoriesTracked)
                .analyticsListener(analyticsListener)
                .id("accessories${product?.id}"))
        }

        // Ids join the product id and the child id as text, e.g. product 12 and group 3 give
        // "123". A product or group with null parameters adds nothing.
        product?.parameters.orEmpty().forEach { parameterGroup ->
            val parameterGroupModel = ParameterGroupModel_()
                .name(parameterGroup.name)
                .id("${product?.id}${parameterGroup.id}")
            add(parameterGroupModel)
            parameterGroup.parameters.orEmpty().forEach { parameter ->
                val parameterModel = ParameterSingleModel_()
                    .parameter(parameter)
                    .listener(listener)
                    .id("${product?.id}${parameter.id}")
                add(parameterModel)
            }
        }

        // && binds tighter than ||, so legal info shows when both manufacturer name and legal
        // address are non-empty, or when certification is required. A name alone without an
        // address is not enough unless certification is required.
        if (product?.manufacturer?.name.isNullOrEmpty().not() &&
            product?.manufacturer?.legalAddress.isNullOrEmpty().not() ||
            product?.certificationRequired == true
        ) {
            add(ProductLegalInfoModel_()
                .product(product)
                .id("${product?.id}legalInfo"))
        }
        // Cleared after the models are built, so later rebuilds for the same product pass false.
        isNewProduct = false
    }

    fun refill(
        product: Product,
        accessories: List<ProductWidgetEntity>,
        productImagesPosition: Int,
        tellenixValue: Float,
        isBookmarkedProduct: Boolean,
        isInCompare: Boolean
    ) {
        // Compared by equality before the field is replaced. Refilling with an equal product
        // leaves isNewProduct false.
        isNewProduct = this.product != product
        this.product = product
        this.accessoriesList = accessories
        this.isInCompare = isInCompare
        this.tellenixValue = tellenixValue
        this.isBookmarkedProduct = isBookmarkedProduct
        this.productImagesPosition = productImagesPosition
        // A product without sale data counts as not subscribed.
        isSubscribedForUpdate = product.sale?.subscribed ?: false
        requestModelBuild()
    }

    fun updateProduct(
        product: Product?,
        accessories: List<ProductWidgetEntity>,
        tellenixValue: Float,
        isInCompare: Boolean,
        isBookmarkedProduct: Boolean,
        isSubscribedForUpdate: Boolean?,
        forceUpdate: Boolean
    ) {
        // A null product or subscription flag keeps the current value, while accessories,
        // comparison, bookmark and the tellenix value are always replaced.
        product?.let { this.product = it }
        this.isInCompare = isInCompare
        this.tellenixValue = tellenixValue
        this.accessoriesList = accessories
        this.isBookmarkedProduct = isBookmarkedProduct
        isSubscribedForUpdate?.let { this.isSubscribedForUpdate = it }
        if (forceUpdate) {
            // Only a forced update changes this value. A random draw usually differs from the
            // previous one, which makes the description model count as changed.
            forceUpdateValue = RandomProvider.instance.nextInt()
        }
        requestModelBuild()
    }

    fun changeComparison(isInCompare: Boolean) {
        this.isInCompare = isInCompare
        requestModelBuild()
    }

    fun updateBookmark(isBookmarkedProduct: Boolean) {
        this.isBookmarkedProduct = isBookmarkedProduct
        requestModelBuild()
    }

    /**
     * Draws the shadow under the item at adapter position 0 and gives it extra bottom spacing. No
     * other item gets either.
     */
    class RecyclerSpacingDecoration(context: Context) : ShadowDividerDecoration(context) {
        override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            val adapter = parent.adapter ?: return
            // The loop runs over the adapter's item count, but getChildAt works on attached views.
            // Indices past the attached children return null and are skipped.
            for (i in 0 until adapter.itemCount) {
                val view = parent.getChildAt(i) ?: continue
                if (parent.getChildAdapterPosition(view) == 0) {
                    drawShadow(canvas, view)
                }
            }
        }

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            if (parent.getChildAdapterPosition(view) == 0) {
                // Set after the base offsets are computed, so this bottom value replaces whatever
                // the base class set there.
                outRect.bottom = SPACING_LARGE
            }
        }
    }

    /**
     * Joins the three callback types the description, accessories and parameter models need, so
     * one listener instance can serve all of them.
     */
    interface ControllerListener : ParameterSingleModel.ParameterLinkListener, ProductHeaderModel.Listener, CarouselListener
}
