/*
 * Keeps the product list plus the state of a footer (progress or error) and a rate-us success
 * banner, and turns changes into Epoxy rebuilds: each mutator updates a field and then calls
 * requestModelBuild. A subclass's buildModels reads that state back through products,
 * addRateUsSuccess, addProgressOrError, isInCompare and isBookmarked. Retry taps from the footer
 * and item callbacks go to the Listener. The RecyclerView reference is held only while the
 * controller is attached, and findHotPrice uses it to inspect item views that are already bound.
 */
package by.dorrinix.catalog.screen.products.controller

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import by.dorrinix.authentication.core.account.OnlinerAccount
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.product.Product
import by.dorrinix.catalog.core.menu.ProductMenuNew
import by.dorrinix.catalog.core.storage.bookmarks.BookmarksStorage
import by.dorrinix.catalog.core.storage.comparison.ComparisonStorage
import by.dorrinix.catalog.screen.products.controller.model.RateUsSuccessViewModel_
import by.dorrinix.catalog.ui.epoxy.ErrorOrProgress
import by.dorrinix.catalog.ui.epoxy.model.ErrorOrProgressModel
import by.dorrinix.catalog.ui.epoxy.model.ErrorOrProgressModel_
import com.airbnb.epoxy.EpoxyController

abstract class ProductsController(
    context: Context,
    private val productCategoryKey: String?,
    val comparisonStorage: ComparisonStorage,
) : EpoxyController() {

    private val bookmarksStorage = BookmarksStorage(context)

    private var errorOrProgress: ErrorOrProgress? = null

    var listener: Listener? = null

    private var recyclerView: RecyclerView? = null

    /**
     * Mutated in place by append, update and clear; subclasses read it during buildModels.
     */
    val products = ArrayList<Product>()
    private var isShowRateUsSuccess = false
    private var successMessage: String? = null

    /**
     * Meant to be called from buildModels; it adds nothing while no footer state is set, for
     * example right after append or update.
     */
    fun addProgressOrError() {
        errorOrProgress?.let {
            add(
                ErrorOrProgressModel_()
                    .withId("errorOrProgress")
                    .error(it)
                    .onFooterClickListener(object : ErrorOrProgressModel.Listener {
                        override fun onRetry() {
                            // The listener is read when the retry happens, so a listener set after
                            // the build still gets the call.
                            listener?.onRetry()
                        }
                    })
            )
        }
    }

    /**
     * Adds the banner only after showRateUsSuccess has run, using the message stored at that time.
     */
    fun addRateUsSuccess() {
        if (isShowRateUsSuccess) {
            add(
                RateUsSuccessViewModel_()
                    .setId("rateUsSuccessView")
                    .setMessage(successMessage)
            )
        }
    }

    /**
     * Appending 20 products to 20 existing ones gives 40, and the footer is removed in the same
     * rebuild.
     */
    fun append(products: List<Product>) {
        errorOrProgress = null
        this.products += products
        requestModelBuild()
    }

    /**
     * No rebuild is requested here, so the displayed models change only when the next build runs.
     */
    fun clear() {
        products.clear()
    }

    /**
     * Only positions that have a bound view holder can match; the others give null and are
     * skipped. The first matching position is returned, and (null, 0) means no match, so callers
     * must check the view rather than the index.
     */
    fun findHotPrice(): Pair<View?, Int> {
        (0 until adapter.itemCount).forEach { i: Int ->
            val view = recyclerView?.findViewHolderForAdapterPosition(i)
                ?.itemView
                ?.findViewById<View>(R.id.sale_discount)

            if (view != null && OnlinerAccount.Type.isShownView(view)) {
                return Pair(view, i)
            }
        }

        return Pair(null, 0)
    }

    fun initListener(listener: Listener) {
        this.listener = listener
    }

    fun isBookmarked(productKey: String?): Boolean =
        productKey in bookmarksStorage.getBookmarks()

    fun isInCompare(productKey: String?): Boolean =
        productKey in comparisonStorage.getProducts()

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // findHotPrice depends on this reference.
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // After detach, findHotPrice finds no views and returns (null, 0).
        this.recyclerView = null
    }

    fun showErrorFooter(error: String? = null) {
        // The true flag tells this state apart from the false one that showProgressFooter uses;
        // error may be null.
        errorOrProgress = ErrorOrProgress(true, error)
        requestModelBuild()
    }

    fun showProgressFooter() {
        errorOrProgress = ErrorOrProgress(false)
        requestModelBuild()
    }

    fun showRateUsSuccess(message: String) {
        // Only the first call has an effect; later messages are ignored, and no method here resets
        // the flag.
        if (!isShowRateUsSuccess) {
            successMessage = message
            isShowRateUsSuccess = true
            requestModelBuild()
        }
    }

    fun update(products: List<Product>) {
        // As in append, any footer is cleared before the new list is shown.
        errorOrProgress = null

        util.replaceAll(products, this.products)

        requestModelBuild()
    }

    interface Listener : ProductMenuNew.ProductMenuListener {
        fun onProductClick(product: Product)
        fun onRetry()
    }
}
