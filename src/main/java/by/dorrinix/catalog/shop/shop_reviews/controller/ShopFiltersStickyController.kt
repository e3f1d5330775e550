/*
 * Builds the chip list for the shop review filters from one shared ShopReviewFilter. The list
 * holds an order chip, then one removable chip per selected rating, then a shop-reply chip when
 * that flag is set. setFilter must run before any build or removal, because the filter is
 * lateinit. The removal methods change that same filter object, notify it only when something
 * actually changed, and then rebuild.
 */
package by.dorrinix.catalog.shop.shop_reviews.controller

import android.content.Context

import by.dorrinix.catalog.R

import com.airbnb.epoxy.EpoxyController

import g5.ShopReviewFilter

import mg.FormatterHolder

import pr.PriceFormatter

import vg.RatingClickListener
import vg.ShopFilterClickListener
import vg.ShopFilterListener

import wg.FilterItemModel

class ShopFiltersStickyController(private val context: Context) : EpoxyController() {

    /**
     * Set only through setFilter; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var filter: ShopReviewFilter

    private var listener: ShopFilterListener? = null

    fun setFilter(filter: ShopReviewFilter) {
        this.filter = filter
        requestModelBuild()
    }

    fun setListener(listener: ShopFilterListener?) {
        this.listener = listener
    }

    /**
     * The sizes are compared so that removing an absent rating (for example 4 from {5, 3}) skips
     * notifyChanged but still rebuilds.
     */
    fun removeRating(rating: Int) {
        val beforeSize = filter.ratings.size
        filter.ratings.remove(rating)

        if (beforeSize != filter.ratings.size) {
            filter.notifyChanged()
        }

        requestModelBuild()
    }

    /**
     * notifyChanged fires only on a true-to-false change of hasShopReply.
     */
    fun removeHasShopReply() {
        if (filter.hasShopReply) {
            filter.hasShopReply = false
            filter.notifyChanged()
        }

        requestModelBuild()
    }

    /**
     * For ratings {3, 5} the chips come out as order, 5, 3, so the chip order never depends on
     * insertion order.
     */
    override fun buildModels() {
        val orderModel = FilterItemModel()
        orderModel.id("order")
        orderModel.title(PriceFormatter.formatOrder(context, filter.order))
        orderModel.clickListener(ShopFilterClickListener(this, 0))
        add(orderModel)

        // Selected ratings, highest first
        filter.ratings
            .sortedDescending()
            .forEach { rating ->
                val ratingModel = FilterItemModel()
                ratingModel.id("raging $rating")
                ratingModel.title(FormatterHolder.formatRating(rating, context))
                ratingModel.removable(true)
                ratingModel.clickListener(RatingClickListener(this, rating))
                add(ratingModel)
            }

        if (filter.hasShopReply) {
            val shopReplyModel = FilterItemModel()
            shopReplyModel.id("hasShopReply")
            shopReplyModel.title(context.getString(R.string.shop_reply_review))
            shopReplyModel.removable(true)
            shopReplyModel.clickListener(ShopFilterClickListener(this, 1))
            add(shopReplyModel)
        }
    }
}
