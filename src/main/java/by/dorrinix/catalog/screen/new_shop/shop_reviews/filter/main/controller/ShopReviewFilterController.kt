/*
 * Builds the Epoxy list for the shop-review filter screen. The list has a title, an order row
 * showing the current order, spacers around a shadow divider, a header with a clear action, one
 * row per ShopRating and a shop-reply checkbox. The three state fields are replaced together by
 * setFilter, which requests a rebuild, and buildModels only reads them. Clicks are handed to the
 * listener; the controller never changes its own state on a click, so the screen changes only when
 * setFilter is called again.
 */
package by.dorrinix.catalog.screen.new_shop.shop_reviews.filter.main.controller

import android.content.Context
import android.content.res.Resources
import android.util.ArraySet
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.filter.ShopReviewFilter
import by.dorrinix.catalog.core.backend.entity.product.Order
import by.dorrinix.catalog.core.backend.entity.review.shop.ShopRating
import com.airbnb.epoxy.EpoxyController
import views.ViewFinder
import common.dividerShadow
import views.space
import util.ViewUtils
import app.filter.widgets.ShopFilterCheckboxModel
import app.filter.widgets.ShopFilterHeaderModel
import app.filter.widgets.ShopFilterKeyValueModel
import app.filter.widgets.ShopFilterRatingModel
import widgets.shopFilterCheck
import widgets.shopFilterHeader
import widgets.shopFilterKeyValue
import widgets.shopFilterRating
import widgets.shopFilterTitle

class ShopReviewFilterController(private val context: Context) : EpoxyController() {

    /**
     * Rating, checkbox and header models receive the value this field holds at build time, so a
     * listener assigned later reaches them only after the next build. The order row reads it at
     * click time.
     */
    var listener: ShopReviewFilterListener? = null

    private var currentOrder = ShopReviewFilter.DEFAULT_ORDER
    /**
     * Star counts of the checked rating rows; as a set, a duplicate count collapses to one entry.
     */
    private val selectedRating = ArraySet<Int>()
    private var hasShopReply = false

    override fun buildModels() {

        // The header with its clear action shows only when some filter besides the order is
        // active; an empty rating set with hasShopReply false hides it.
        val headerVisible = selectedRating.isNotEmpty() || hasShopReply

        shopFilterTitle {
            id("shopFilterTitle")
            textRes(R.string.title_filters)
        }

        shopFilterKeyValue {
            id("order")
            key(context.getString(R.string.label_order_direction))
            value(ViewFinder.orderLabel(context, currentOrder))
            listener(object : ShopFilterKeyValueModel.KeyValueClickListener {
                override fun onClick() {
                    // Passes the order currently shown, not a new choice; picking the new order is
                    // left to the listener.
                    this@ShopReviewFilterController.listener?.onOrderSelected(currentOrder)
                }
            })
        }

        // 8 dp in pixels from the system display density, e.g. density 2.0 gives 8 * 2.0 = 16 px
        // before roundToPx.
        val spaceHeight = ViewUtils.roundToPx(8 * Resources.getSystem().displayMetrics.density)

        space { id("space1"); height(spaceHeight) }

        dividerShadow { id("dividerShadow") }

        space { id("space2"); height(spaceHeight) }

        shopFilterHeader {
            id("shopFilterHeader")
            titleRes(R.string.title_only_filters)
            clearListener(this@ShopReviewFilterController.listener)
            visible(headerVisible)
        }

        // Ids are built from starCount, so each ShopRating needs a distinct star count to keep
        // Epoxy ids unique.
        for (shopRating in ShopRating.values()) {
            shopFilterRating {
                id("shop_rating ${shopRating.starCount}")
                title(context.getString(shopRating.text))
                rating(shopRating.starCount)
                checked(shopRating.starCount in selectedRating)
                listener(this@ShopReviewFilterController.listener)
            }
        }

        // 24 dp in pixels, e.g. density 3.0 gives 72 px.
        val checkboxSpaceHeight = ViewUtils.roundToPx(24 * Resources.getSystem().displayMetrics.density)

        space { id("space3"); height(checkboxSpaceHeight) }

        shopFilterCheck {
            id("shopFilterCheck")
            title(context.getString(R.string.shop_reply_review))
            checked(hasShopReply)
            listener(this@ShopReviewFilterController.listener)
        }
    }

    /**
     * Copies the given ratings into the controller's own set after clearing it, so old selections
     * do not survive and later changes to the caller's set have no effect until setFilter is
     * called again.
     */
    fun setFilter(currentOrder: Order, selectedRating: Set<Int>, hasShopReply: Boolean) {
        this.currentOrder = currentOrder
        this.selectedRating.clear()
        this.selectedRating.addAll(selectedRating)
        this.hasShopReply = hasShopReply
        requestModelBuild()
    }

    /**
     * Lets one object take rating, checkbox and clear events as well as order clicks.
     */
    interface ShopReviewFilterListener :
        ShopFilterRatingModel.RatingChangeListener,
        ShopFilterCheckboxModel.CheckedChangeListener,
        ShopFilterHeaderModel.ClearListener {

        fun onOrderSelected(order: Order)
    }
}
