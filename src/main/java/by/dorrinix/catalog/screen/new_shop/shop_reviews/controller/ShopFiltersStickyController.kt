/*
 * Shows the active shop-review filter as a row of chips: one chip for the current sort order, then
 * a closable chip for each selected rating and one for the shop-reply flag. Closing a chip changes
 * the stored filter and rebuilds the row. Tapping the order chip only reports the current order to
 * the listener.
 */
package by.dorrinix.catalog.screen.new_shop.shop_reviews.controller

import android.content.Context
import app.shop.models.FilterStickerModel
import app.shop.models.FilterStickerGeneratedModel
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.filter.ShopReviewFilter
import by.dorrinix.catalog.core.backend.entity.product.Order
import by.dorrinix.catalog.core.backend.entity.review.shop.ShopRating
import com.airbnb.epoxy.EpoxyController
import comparators.RatingComparator
import formatting.formatOrder

class ShopFiltersStickyController(private val context: Context) : EpoxyController() {

    private var listener: OrderListener? = null
    /**
     * Set only by setFilter and read by buildModels, so setFilter has to run before the first
     * build.
     */
    private lateinit var filter: ShopReviewFilter

    /**
     * Changes the filter object that setFilter stored, not a copy, then rebuilds so the chips
     * match the filter again.
     */
    private fun removeHasShopReply() {
        filter.setHasShopReply(false)
        requestModelBuild()
    }

    private fun removeRating(rating: Int) {
        filter.removeRating(rating)
        requestModelBuild()
    }

    override fun buildModels() {
        FilterStickerGeneratedModel().apply {
            id("order")
            title(formatOrder(context, filter.getOrder()))
            listener(object : FilterStickerModel.FilterStickerListener {
                override fun onClick() {
                    // The order chip never changes the filter here; it passes the current order to
                    // the listener, and nothing happens if no listener is set.
                    this@ShopFiltersStickyController.listener?.onOrderChanged(filter.getOrder())
                }
            })
        }.also { add(it) }

        // sortedWith returns a new sorted list, so the chips follow RatingComparator order while
        // the filter's own list keeps its order.
        filter.rating.sortedWith(RatingComparator).forEach { rating ->
            FilterStickerGeneratedModel().apply {
                id("raging $rating")
                title(ShopRating.getReviewText(context, rating))
                closable(true)
                listener(object : FilterStickerModel.FilterStickerListener {
                    override fun onClick() {
                        removeRating(rating)
                    }
                })
            }.also { add(it) }
        }
        if (filter.hasShopReply()) {
            FilterStickerGeneratedModel().apply {
                id("hasShopReply")
                title(context.getString(R.string.shop_reply_review))
                closable(true)
                listener(object : FilterStickerModel.FilterStickerListener {
                    override fun onClick() {
                        removeHasShopReply()
                    }
                })
            }.also { add(it) }
        }
    }

    fun setFilter(filter: ShopReviewFilter) {
        this.filter = filter
        requestModelBuild()
    }

    fun setListener(listener: OrderListener?) {
        this.listener = listener
    }

    interface OrderListener {
        fun onOrderChanged(order: Order)
    }

}
