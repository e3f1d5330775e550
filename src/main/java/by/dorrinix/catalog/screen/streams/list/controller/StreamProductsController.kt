/*
 * Shows a list of stream products with Epoxy, one model per stored product, keyed by the product
 * id. initProducts stores the listener and the products and then requests a build, and buildModels
 * reads both. Because the listener is lateinit, initProducts must run before the first build, or
 * reading it throws.
 */
package by.dorrinix.catalog.screen.streams.list.controller

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import by.dorrinix.catalog.core.backend.entity.stream.StreamProduct
import by.dorrinix.catalog.ui.base.ShadowDividerDecoration
import com.airbnb.epoxy.EpoxyController
import lists.replaceItemsIn
import java.lang.Math
import app.stream.ui.ProductItemModel
import app.stream.ui.StreamProductItemModel

class StreamProductsController : EpoxyController() {

    class ProductSpacingDecoration(context: Context) : ShadowDividerDecoration(context) {
        /**
         * Pixel spacing equal to 8 dp from the system display density, rounded; for example,
         * density 2.75 gives 22.
         */
        val spacing = Math.round(Resources.getSystem().displayMetrics.density * 8.0f)

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // The base divider offsets are computed first, then the left offset is set through
            // setOffsets.
            super.getItemOffsets(outRect, view, parent, state)

            setOffsets(left = spacing)
        }
    }

    private lateinit var listener: ProductItemModel.ProductListener
    private val products = mutableListOf<StreamProduct>()


    override fun buildModels() {
        products.forEach { product ->
            StreamProductItemModel()
                .product(product)
                .listener(listener)
                .id(product.id)
                .addTo(this)
        }
    }

    fun initProducts(products: List<StreamProduct>, listener: ProductItemModel.ProductListener) {
        this.listener = listener
        // buildModels reads the controller's own list, not the caller's list.
        products.replaceItemsIn(this.products)
        requestModelBuild()
    }
}
