/*
 * Builds the Epoxy rows of a product listing: an optional rate-us success banner at the top, then
 * for each ProductItemEntity an item row, an optional group-expand row and a divider, then an
 * optional error-or-progress footer. Callers change the state through showErrorFooter,
 * showProgressFooter, append, update and showRateUsSuccess, and each of these schedules a rebuild
 * with requestModelBuild. The RecyclerView reference is held only between attach and detach, and
 * findHotPrice uses it to look inside rows that are currently bound.
 */
package by.dorrinix.catalog.screen.products.controller

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.screen.products.ProductItemEntity
import com.airbnb.epoxy.EpoxyController
import app.epoxy.models.DividerModel_
import app.epoxy.models.ErrorModel
import app.epoxy.models.ErrorOrProgressModel
import app.products.callbacks.ItemActionListener
import app.products.callbacks.ItemAddListener
import app.products.callbacks.ItemRemoveListener
import app.products.callbacks.ProductSelectListener
import app.epoxy.ProductGroupExpandModel_
import app.epoxy.ProductsListingItemModel
import app.epoxy.RateUsSuccessViewModel
import util.replaceAll
import settings.ToggleState
import util.ViewUtils

open class ProductsListingController(
    var tellenixValue: Float = 0f,
    private val listener: Listener,
    private val productGroupListener: ProductSelectListener? = null,
    private val productsBookmarkListener: ItemAddListener? = null,
    private val productsComparisonListener: ItemRemoveListener? = null
) : EpoxyController() {

    interface Listener : ItemActionListener, ErrorModel.Listener

    var isDeleteMode: Boolean = false

    val products = mutableListOf<ProductItemEntity>()

    /**
     * Null means no footer row. The footer methods set it, and append and update clear it, so
     * newly delivered products remove any progress or error footer.
     */
    private var errorOrProgress: ToggleState? = null

    private var recyclerView: RecyclerView? = null

    private var successMessage: String? = null
    private var isShowRateUsSuccess: Boolean = false

    fun showErrorFooter(messageOrNullForDefault: String? = null) {
        errorOrProgress = ToggleState(true, messageOrNullForDefault)
        requestModelBuild()
    }

    fun showProgressFooter() {
        errorOrProgress = ToggleState()
        requestModelBuild()
    }

    /**
     * The incoming list and the held list are passed to replaceAll before the rebuild. Because
     * deleteMode defaults to false, a call that omits it turns select mode off.
     */
    fun append(products: List<ProductItemEntity>, deleteMode: Boolean = false) {
        errorOrProgress = null
        replaceAll(products, this.products)
        this.isDeleteMode = deleteMode
        requestModelBuild()
    }

    /**
     * Unlike append, this always turns delete mode off and also stores the new tellenix value.
     */
    fun update(products: List<ProductItemEntity>, tellenixValue: Float) {
        errorOrProgress = null
        replaceAll(products, this.products)
        this.tellenixValue = tellenixValue
        this.isDeleteMode = false
        requestModelBuild()
    }

    override fun buildModels() {
        addRateUsSuccess()
        // Each product yields up to three rows with distinct Epoxy ids: id plus key for the item,
        // id plus "group" for the expander, and id plus key plus ".divider" for the divider.
        // Positions are 1-based, so index 0 is shown as position 1.
        products.forEachIndexed { index, item ->
            ProductsListingItemModel()
                .id("${item.product.id}${item.product.key}")
                .product(item)
                .productClickListener(listener)
                .favoritesClickListener(productsBookmarkListener)
                .comparisonClickListener(productsComparisonListener)
                .position(index + 1)
                .selectMode(isDeleteMode)
                .addTo(this)

            if (item.canBeExpanded) {
                ProductGroupExpandModel_()
                    .id("${item.product.id}group")
                    .product(item)
                    .listener(productGroupListener)
                    .addTo(this)
            }
            DividerModel_()
                .id("${item.product.id}${item.product.key}.divider")
                .addTo(this)
        }
        addProgressOrError()
    }

    fun showRateUsSuccess(message: String) {
        // The guard shows the banner once. A later call with a different message is ignored, and
        // nothing in this class resets the flag.
        if (!isShowRateUsSuccess) {
            this.successMessage = message
            isShowRateUsSuccess = true
            requestModelBuild()
        }
    }

    private fun addRateUsSuccess() {
        if (isShowRateUsSuccess) {
            RateUsSuccessViewModel()
                .rateUsSuccessViewId()
                .message(successMessage)
                .addTo(this)
        }
    }

    /**
     * No rebuild is requested, so the rows on screen stay until the next requestModelBuild.
     */
    fun clear() {
        this.products.clear()
    }

    fun addProgressOrError() {
        // The footer's retry is forwarded to the controller's Listener, so a retry from the footer
        // and a retry from an error model reach the same onRetry.
        errorOrProgress?.let { error1 ->
            ErrorOrProgressModel()
                .errorOrProgress()
                .error(error1)
                .onFooterClickListener(object : ErrorModel.Listener {
                    override fun onRetry() {
                        listener.onRetry()
                    }
                }).addTo(this)
        }
    }

    /**
     * This walks every adapter position, but findViewHolderForAdapterPosition returns null for
     * rows that are not laid out, so only bound rows are checked. It returns the first on-screen
     * sale_discount view with its position. When nothing is found, or the controller is detached,
     * it returns (null, 0), and 0 is also a valid position, so callers must test the view.
     */
    fun findHotPrice(): Pair<View?, Int> {
        for (i in 0 until adapter.itemCount) {
            val findViewHolderForAdapterPosition: RecyclerView.ViewHolder? =
                recyclerView?.findViewHolderForAdapterPosition(i)
            val view = findViewHolderForAdapterPosition?.itemView?.findViewById<View>(
                R.id.sale_discount
            )
            if (view != null && ViewUtils.isVisibleOnScreen(view)) {
                return view to i
            }
        }
        return null to 0
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The reference is dropped again in onDetachedFromRecyclerView, so the controller never
        // keeps a detached list.
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }
}
