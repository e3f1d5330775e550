/*
 * Drives the shop reviews list in Epoxy. It shows either a fixed skeleton placeholder, or an
 * optional rating block, a title, a sticky filter row, the accumulated reviews, an optional error
 * or progress footer and an empty-state item. Callers change state through initSkeleton,
 * initReviews, appendReviews, showEmpty and the footer methods, and each of these sets fields and
 * then requests a rebuild, so buildModels only reads stored state. initReviews must run before any
 * non-skeleton build, because the filter is lateinit. The filter row sits at position 1 or 2
 * depending on showRating, and the sticky-header hooks use that position to copy scroll state
 * between the row's inner RecyclerView and the floating header.
 */
package by.dorrinix.catalog.shop.shop_reviews.controller

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.api.shop.ShopReview
import by.dorrinix.catalog.core.api.shop.ShopReviews
import by.dorrinix.catalog.core.api.shop.ShopStats
import by.dorrinix.catalog.core.api.shop.ShopSuccessRating
import by.dorrinix.catalog.shop.shop_products.controller.model.FilterSkeletonModel
import by.dorrinix.catalog.ui.epoxy.models.DividerModel
import by.dorrinix.catalog.ui.epoxy.models.FooterModel

import com.airbnb.epoxy.EpoxyController

import d00.refill

import eh.ErrorOrProgressModel

import f7.ShopStatus

import g5.ShopReviewFilter

import vg.ReviewListener

import wg.EmptyStateModel
import wg.RatingSkeletonModel
import wg.ReviewModel
import wg.ReviewSkeletonModel
import wg.ReviewsTitleModel
import wg.ShopRatingModel
import wg.SkeletonHeaderModel
import wg.StickyFilterModel

class ShopReviewsController(private val context: Context) : EpoxyController() {

    /**
     * Set only by showEmpty and cleared by initReviews; while true, an empty-state item is added
     * after the other rows.
     */
    private var isEmpty: Boolean = false
    private var isSkeleton: Boolean = false

    private var shopSuccessRating: ShopSuccessRating? = null
    private var shopReviews: ShopReviews? = null
    private var shopRating: ShopStats? = null
    /**
     * Grows through appendReviews and is emptied by showEmpty, so pages accumulate until one of
     * those resets it.
     */
    private val reviews = mutableListOf<ShopReview>()
    /**
     * Null means no footer row; initReviews leaves it unchanged, so a footer stays until it is
     * replaced or cleared by showEmpty.
     */
    private var errorOrProgress: ErrorOrProgressModel? = null
    private lateinit var shopReviewFilter: ShopReviewFilter
    private var listener: ReviewListener? = null
    private var shopStatus: ShopStatus? = null

    /**
     * Kept only while attached, so the sticky hooks can find the filter row's view holder.
     */
    private var recyclerView: RecyclerView? = null

    // The filter row follows the rating block when that block is shown
    private fun getStickyPosition(): Int {
        return if (showRating()) {
            2
        } else {
            1
        }
    }

    /**
     * Both conditions are needed: an active shop with a null success rating gets no rating row,
     * which shifts the sticky position to 1.
     */
    private fun showRating(): Boolean {
        return shopStatus == ShopStatus.ACTIVE && shopSuccessRating != null
    }

    /**
     * Produces eight fixed rows: rating, header and filter placeholders, then three review
     * placeholders separated by two dividers.
     */
    private fun showSkeleton() {
        add(
            RatingSkeletonModel()
                .id("rating_skeleton")
        )

        add(
            SkeletonHeaderModel()
                .id("all_reviews_skeleton")
        )

        add(
            FilterSkeletonModel()
                .id("filer_skeleton")
        )

        add(
            ReviewSkeletonModel()
                .id("skeleton_review_1")
        )

        add(
            DividerModel()
                .id("skeleton_divider_1")
        )

        add(
            ReviewSkeletonModel()
                .id("skeleton_review_2")
        )

        add(
            DividerModel()
                .id("skeleton_divider_2")
        )

        add(
            ReviewSkeletonModel()
                .id("skeleton_review_3")
        )
    }

    /**
     * Adds the reviews after the existing ones with no deduplication; a review id that is already
     * present gives a duplicate Epoxy id.
     */
    fun appendReviews(reviews: List<ShopReview>) {
        isSkeleton = false
        this.reviews.addAll(reviews)
        requestModelBuild()
    }

    /**
     * The order of the adds must match getStickyPosition and isStickyHeader, because those locate
     * the filter row by index.
     */
    override fun buildModels() {
        if (isSkeleton) {
            showSkeleton()
        } else {
            if (showRating()) {
                val shopRatingModel = ShopRatingModel()
                shopRatingModel.id("shopRating")
                shopRatingModel.q()
                shopRatingModel.shopSuccessRating = shopSuccessRating
                shopRatingModel.q()
                shopRatingModel.shopReviews = shopReviews
                shopRatingModel.q()
                shopRatingModel.shopRating = shopRating
                add(shopRatingModel)
            }

            val titleModel = ReviewsTitleModel()
            titleModel.id("shopReviewFilter")
            titleModel.q()
            titleModel.title = context.getString(R.string.title_reviews)
            add(titleModel)

            val stickyFilterModel = StickyFilterModel()
            // A newly generated view id makes this model's id differ on every build, so Epoxy
            // diffing sees a new filter model each time.
            stickyFilterModel.id("shopFiltersSticky ${View.generateViewId()}")
            stickyFilterModel.q()
            stickyFilterModel.filter = shopReviewFilter
            stickyFilterModel.q()
            stickyFilterModel.listener = listener
            add(stickyFilterModel)

            reviews.forEach { reviewItem ->
                val reviewModel = ReviewModel()
                // Each review's own id keys its row, which keeps the rows stable across rebuilds.
                reviewModel.id(reviewItem.id)
                reviewModel.q()
                reviewModel.review = reviewItem
                reviewModel.q()
                reviewModel.listener = listener
                add(reviewModel)
            }

            errorOrProgress?.also { data ->
                val footerModel = FooterModel()
                footerModel.id("errorOrProgress")
                footerModel.q()
                footerModel.errorOrProgress = data
                footerModel.q()
                footerModel.listener = listener
                add(footerModel)
            }

            if (isEmpty) {
                add(
                    EmptyStateModel()
                        .id("shopFilterEmpty")
                )
            }
        }
    }

    /**
     * Replaces the whole non-skeleton state for a fresh load and clears the empty flag; the footer
     * state is kept.
     */
    fun initReviews(
        reviews: List<ShopReview>,
        shopReviews: ShopReviews?,
        shopRating: ShopStats?,
        shopSuccessRating: ShopSuccessRating?,
        shopStatus: ShopStatus?,
        filter: ShopReviewFilter
    ) {
        isSkeleton = false

        reviews.refill(this.reviews)
        this.shopReviews = shopReviews
        this.shopRating = shopRating
        this.shopSuccessRating = shopSuccessRating
        this.shopStatus = shopStatus
        shopReviewFilter = filter
        isEmpty = false
        requestModelBuild()
    }

    fun initSkeleton() {
        isSkeleton = true
        requestModelBuild()
    }

    /**
     * Applies the same rule as getStickyPosition, so the header that is marked sticky and the row
     * that the setup code reads stay on the same index.
     */
    override fun isStickyHeader(position: Int): Boolean {
        return showRating() && position == 2 ||
            !showRating() && position == 1
    }

    /**
     * The stored reference is used only for the view holder lookup in the sticky hooks.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    fun setListener(listener: ReviewListener?) {
        this.listener = listener
    }

    /**
     * Runs when the filter row becomes the floating header, and mirrors the row's inner scroll
     * position onto it.
     */
    override fun setupStickyHeaderView(stickyHeader: View) {
        val position = getStickyPosition()

        val model = adapter.getModelAtPosition(position)

        // The type check skips the copy when another model sits at that index, as in the skeleton
        // layout.
        if (model is StickyFilterModel) {
            val holder = recyclerView?.I(position)

            // The holder is null when no view holder is bound at that position, and then nothing
            // is copied.
            if (holder != null) {
                val recyclerSticky = holder.itemView.findViewById<RecyclerView>(R.id.recycler_sticky)

                val stickyRecycler = stickyHeader as RecyclerView

                val originalLayoutManager = stickyRecycler.layoutManager
                val stickyLayoutManager = recyclerSticky.layoutManager as? LinearLayoutManager

                // Copy the list row's scroll state into the sticky header, now and once more after posting
                originalLayoutManager?.onRestoreInstanceState(stickyLayoutManager?.onSaveInstanceState())

                stickyRecycler.post {
                    originalLayoutManager?.onRestoreInstanceState(stickyLayoutManager?.onSaveInstanceState())
                }
            }
        }
    }

    /**
     * Drops the loaded reviews and the footer, so the list shows only the rating, title, filter
     * and empty-state rows.
     */
    fun showEmpty() {
        isSkeleton = false
        errorOrProgress = null
        reviews.clear()
        isEmpty = true

        requestModelBuild()
    }

    /**
     * The first argument marks the footer as an error; the message may be null.
     */
    fun showErrorFooter(error: String? = null) {
        isSkeleton = false
        errorOrProgress = ErrorOrProgressModel(true, error)
        requestModelBuild()
    }

    fun showProgressFooter() {
        isSkeleton = false
        errorOrProgress = ErrorOrProgressModel()
        requestModelBuild()
    }

    /**
     * Does the reverse of setupStickyHeaderView: when the header goes back into the list, its
     * scroll state is written into the row's own inner RecyclerView.
     */
    override fun teardownStickyHeaderView(stickyHeader: View) {
        if (stickyHeader !is RecyclerView) return

        val position = getStickyPosition()

        val model = adapter.getModelAtPosition(position)

        if (model is StickyFilterModel) {
            val holder = recyclerView?.I(position)

            if (holder != null) {
                val recyclerSticky = holder.itemView.findViewById<RecyclerView>(R.id.recycler_sticky)

                val originalLayoutManager = stickyHeader.layoutManager
                val stickyLayoutManager = recyclerSticky.layoutManager as? LinearLayoutManager

                // Hand the sticky header's scroll state back to the list row, now and once more after posting
                stickyLayoutManager?.onRestoreInstanceState(originalLayoutManager?.onSaveInstanceState())
                recyclerSticky.post {
                    stickyLayoutManager?.onRestoreInstanceState(originalLayoutManager?.onSaveInstanceState())
                }
            }
        }
    }
}
