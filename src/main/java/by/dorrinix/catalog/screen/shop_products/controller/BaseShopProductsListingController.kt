/*
 * Holds the product rows and an optional footer state for an Epoxy listing, and rebuilds the
 * models whenever either changes. append replaces the rows and clears the footer, while
 * showErrorFooter and showProgressFooter set it. addProgressOrError turns that state into a footer
 * model wired to the retry callback. The attached RecyclerView is kept so findHotPrice can look
 * into bound rows.
 */
package by.dorrinix.catalog.screen.shop_products.controller

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.screen.products.ProductItemEntity
import com.airbnb.epoxy.EpoxyController
import ui.util.isVisible
import ui.sticky.ShopProductsCallbacks
import app.epoxy.models.ErrorModel
import app.epoxy.models.ErrorOrProgressModel
import settings.ToggleState
import price.util.PriceUtils

abstract class BaseShopProductsListingController(val baseListener: ShopProductsCallbacks) : EpoxyController() {

    /**
     * Set only between attach and detach, so findHotPrice finds nothing while the controller is
     * detached.
     */
    private var recyclerView: RecyclerView? = null

    val products: MutableList<ProductItemEntity> = mutableListOf()
    /**
     * Null means no footer, ToggleState(true, description) marks an error, and a bare
     * ToggleState() marks progress.
     */
    var errorOrProgress: ToggleState? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    fun addProgressOrError() {
        errorOrProgress?.let { yes ->
            add(ErrorOrProgressModel().apply {
                errorOrProgress()
                error(yes)
                onFooterClickListener(object : ErrorModel.Listener {
                    override fun onRetry() {
                        baseListener.onRetry()
                    }
                })
            })
        }
    }

    open fun append(products: List<ProductItemEntity>) {
        errorOrProgress = null
        // Hands the new rows and the held list to PriceUtils.replaceAll before the rebuild.
        PriceUtils.replaceAll(products, this.products)
        requestModelBuild()
    }

    fun showErrorFooter(description: String? = null) {
        errorOrProgress = ToggleState(true, description)
        requestModelBuild()
    }

    fun showProgressFooter() {
        errorOrProgress = ToggleState()
        requestModelBuild()
    }

    // Returns the first visible sale discount view with its position, or null and 0 when none is shown.
    fun findHotPrice(): Pair<View?, Int> {
        for (it in 0 until adapter.itemCount) {
            // Only rows with a bound view holder yield a view, so off-screen items are skipped.
            val view: View? = recyclerView?.findViewHolderForAdapterPosition(it)
                ?.itemView
                ?.findViewById(R.id.sale_discount)
            val isSaleDiscountVisible = view?.isVisible == true
            if (isSaleDiscountVisible) return view to it
        }
        return null to 0
    }
}
