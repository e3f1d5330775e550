/*
 * Builds the shop reviews list from state held in this controller: either a fixed skeleton, or an
 * optional rating block, a section title, the sticky filters row, one row per review, an optional
 * error-or-progress footer and an optional empty state. Each public init, append and show method
 * changes that state and then requests a rebuild. Whether the rating block is built moves the
 * filters row between adapter positions 2 and 1, and isStickyHeader, getStickyPosition and both
 * sticky-view callbacks follow that same rule. The sticky callbacks copy horizontal scroll state
 * between the in-list filters row and its sticky copy.
 */
package by.dorrinix.catalog.screen.new_shop.shop_reviews.controller

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.epoxy.models.DividerModel_
import app.epoxy.models.ErrorModel
import app.epoxy.models.ErrorOrProgressModel
import app.shop.models.FiltersStickyModel
import app.shop.models.ShopFilterEmptyModel
import app.shop.models.ShopFiltersStickyModel
import app.shop.models.ShopRatingModel
import app.shop.models.ShopRatingSkeletonModel
import app.shop.models.ShopReviewModel
import app.shop.models.ShopReviewModel_
import app.shop.models.ShopReviewSkeletonModel_
import app.shop.models.ShopSectionTitleModel
import app.shop.models.ShopSectionTitleSkeletonModel
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.filter.ShopReviewFilter
import by.dorrinix.catalog.core.backend.entity.shop.ShopReview
import by.dorrinix.catalog.core.backend.entity.shop.ShopReviews
import by.dorrinix.catalog.core.backend.entity.shop.ShopStats
import by.dorrinix.catalog.core.backend.entity.shop.ShopStatus
import by.dorrinix.catalog.core.backend.entity.shop.ShopSuccessRating
import com.airbnb.epoxy.EpoxyController
import lists.replaceItemsIn
import settings.ToggleState
import shop.models2.ShopFilterSkeletonModel_

class ShopReviewsController(private val context: Context) : EpoxyController() {

    /**
     * Backing list for the review rows: initReviews refills it, appendReviews adds to its end and
     * showEmpty clears it.
     */
    private val reviews: MutableList<ShopReview> = mutableListOf()
    private var listener: ShopReviewsListener? = null
    /**
     * Held only between attach and detach; the sticky callbacks use it to find the filters row's
     * view holder.
     */
    private var recyclerView: RecyclerView? = null

    private var shopReviews: ShopReviews? = null
    private var shopRating: ShopStats? = null
    private var shopSuccessRating: ShopSuccessRating? = null
    private var shopStatus: ShopStatus? = null
    /**
     * Null means no footer. showErrorFooter and showProgressFooter set it, and only showEmpty sets
     * it back to null, so initReviews and appendReviews leave an existing footer in place.
     */
    private var errorOrProgress: ToggleState? = null
    private var isEmpty = false
    private var isSkeleton = false

    /**
     * Set only by initReviews and read on every non-skeleton build, so initReviews must run before
     * any other call that clears isSkeleton and rebuilds.
     */
    private lateinit var shopReviewFilter: ShopReviewFilter

    fun appendReviews(reviews: List<ShopReview>) {
        isSkeleton = false
        this.reviews.addAll(reviews)
        requestModelBuild()
    }

    override fun buildModels() {
        if (isSkeleton) {
            showSkeleton()
        } else {
            if (showRating()) {
                ShopRatingModel().apply {
                    setShopRatingId()
                    setShopSuccessRating(this@ShopReviewsController.shopSuccessRating)
                    setShopReviews(this@ShopReviewsController.shopReviews)
                    setShopStats(this@ShopReviewsController.shopRating)
                }.also { model ->
                    add(model)
                }
            }

            ShopSectionTitleModel().apply {
                id("shopReviewFilter")
                titleName = context.getString(R.string.title_reviews)
            }.also { add(it) }

            ShopFiltersStickyModel().apply {
                // The filter id is part of the model id, so a filter with a different id gives
                // Epoxy a new model for this row.
                id("shopFiltersSticky ${this@ShopReviewsController.shopReviewFilter.id}")
                setFilter(this@ShopReviewsController.shopReviewFilter)
                setListener(this@ShopReviewsController.listener)
            }.also { add(it) }

            reviews.forEach { review ->
                ShopReviewModel_().apply {
                    id(review.id)
                    setShopReview(review)
                    setListener(this@ShopReviewsController.listener)
                }.also { add(it) }
            }

            if (errorOrProgress != null) {
                ErrorOrProgressModel().apply {
                    errorOrProgress()
                    error(this@ShopReviewsController.errorOrProgress)
                    onFooterClickListener(this@ShopReviewsController.listener)
                }.also { add(it) }
            }

            if (isEmpty) {
                ShopFilterEmptyModel().apply {
                    id("shopFilterEmpty")
                }.also { add(it) }
            }
        }
    }

    fun initReviews(
            reviews: List<ShopReview>,
            shopReviews: ShopReviews?,
            shopRating: ShopStats?,
            shopSuccessRating: ShopSuccessRating?,
            shopStatus: ShopStatus?,
            filter: ShopReviewFilter
    ) {
        isSkeleton = false
        reviews.replaceItemsIn(this.reviews)
        this.shopReviews = shopReviews
        this.shopRating = shopRating
        this.shopSuccessRating = shopSuccessRating
        this.shopStatus = shopStatus
        this.shopReviewFilter = filter
        isEmpty = false
        requestModelBuild()
    }

    fun initSkeleton() {
        isSkeleton = true
        requestModelBuild()
    }

    /**
     * Must agree with getStickyPosition. With the rating block the items are rating 0, title 1,
     * filters 2; without it they are title 0, filters 1. For example, an ACTIVE shop with a
     * non-null success rating makes position 2 sticky.
     */
    override fun isStickyHeader(position: Int): Boolean {
        return showRating() && (position == 2) || (!showRating() && position == 1)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    fun setListener(listener: ShopReviewsListener?) {
        this.listener = listener
    }

    // Copies the scroll state of the filters row in the list into the sticky header.
    override fun setupStickyHeaderView(stickyHeader: View) {
        val stickyPosition = getStickyPosition()
        // Copying is skipped unless the model at the sticky position is a FiltersStickyModel and
        // its view holder is currently present in the list.
        if ((adapter.getModelAtPosition(stickyPosition) is FiltersStickyModel)) {
            val viewHolder = recyclerView?.findViewHolderForAdapterPosition(stickyPosition)
            if (viewHolder != null) {
                val view = viewHolder.itemView.findViewById<RecyclerView>(R.id.recycler_sticky)
                val layoutManager = (stickyHeader as RecyclerView).layoutManager
                val manager = view.layoutManager as? LinearLayoutManager
                // The state is copied once at once and again in a task posted to the header's
                // queue, so it is applied a second time after the current work finishes.
                layoutManager?.onRestoreInstanceState(manager?.onSaveInstanceState())
                stickyHeader.post { layoutManager?.onRestoreInstanceState(manager?.onSaveInstanceState()) }
            }
        }

    }

    fun showEmpty() {
        isSkeleton = false
        errorOrProgress = null
        reviews.clear()
        isEmpty = true
        requestModelBuild()
    }

    // Copies the scroll state of the sticky header back into the filters row in the list.
    override fun teardownStickyHeaderView(stickyHeader: View) {
        if (stickyHeader !is RecyclerView) return
        val stickyPosition = getStickyPosition()
        if ((adapter.getModelAtPosition(stickyPosition) is FiltersStickyModel)) {
            val viewHolder = recyclerView?.findViewHolderForAdapterPosition(stickyPosition)
            if (viewHolder != null) {
                val view = viewHolder.itemView.findViewById<RecyclerView>(R.id.recycler_sticky)
                val layoutManager = stickyHeader.layoutManager
                val manager = view.layoutManager as? LinearLayoutManager
                // This is the reverse of setupStickyHeaderView: the header's scroll state is saved
                // and restored into the in-list filters row, once now and once in a posted task.
                manager?.onRestoreInstanceState(layoutManager?.onSaveInstanceState())
                view.post { manager?.onRestoreInstanceState(layoutManager?.onSaveInstanceState()) }
            }
        }
    }

    fun showErrorFooter(error: String? = null) {
        isSkeleton = false
        // The error footer carries ToggleState(true, error), and the progress footer below uses
        // the default ToggleState().
        errorOrProgress = ToggleState(true, error)
        requestModelBuild()
    }

    fun showProgressFooter() {
        isSkeleton = false
        errorOrProgress = ToggleState()
        requestModelBuild()
    }

    private fun getStickyPosition() = if (showRating()) 2 else 1

    /**
     * Fixed placeholder layout with constant ids, built the same whatever data is loaded: rating,
     * title and filter skeletons, then three review skeletons separated by two dividers.
     */
    private fun showSkeleton() {
        ShopRatingSkeletonModel().apply {
            setRatingSkeletonId()
        }.also {
            add(it)
        }

        ShopSectionTitleSkeletonModel().apply {
            id("all_reviews_skeleton")
        }.also {
            add(it)
        }

        ShopFilterSkeletonModel_().apply {
            id("filer_skeleton")
        }.also { add(it) }

        ShopReviewSkeletonModel_().apply {
            id("skeleton_review_1")
        }.also { add(it) }

        DividerModel_().apply {
            id("skeleton_divider_1")
        }.also { add(it) }

        ShopReviewSkeletonModel_().apply {
            id("skeleton_review_2")
        }.also { add(it) }

        DividerModel_().apply {
            id("skeleton_divider_2")
        }.also { add(it) }

        ShopReviewSkeletonModel_().apply {
            id("skeleton_review_3")
        }.also { add(it) }
    }

    private fun showRating(): Boolean {
        // True only for an ACTIVE shop with at least one source of rating data: a success rating,
        // a positive rat (a null shopReviews counts as 0), or non-empty stats. For example, an
        // ACTIVE shop with all three null gives false, so the filters row sits at position 1.
        return shopStatus == ShopStatus.ACTIVE && ((shopSuccessRating != null) || ((shopReviews?.rat ?: 0f) > 0f) || ((shopRating != null) && (!shopRating!!.isEmpty())))
    }

    /**
     * One object serves as author-click, error-footer and order-chip listener, so the listener
     * given to setListener is passed on to the review rows, the footer and the filters row.
     */
    interface ShopReviewsListener : ShopReviewModel.AuthorClickListener, ErrorModel.Listener, ShopFiltersStickyController.OrderListener
}
