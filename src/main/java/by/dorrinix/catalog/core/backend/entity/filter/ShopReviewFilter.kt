/*
 * Holds review-list filter state (sort order, selected star ratings, a shop-reply flag and the
 * review count) and notifies registered Subscriber objects. Rating, reply-flag and order setters
 * notify only when the value actually changes, and the count goes through filterCountChanged.
 * setFilter copies another filter's order, ratings and flag without notifying.
 */
package by.dorrinix.catalog.core.backend.entity.filter

import android.view.View
import by.dorrinix.catalog.core.backend.entity.product.Order
import by.dorrinix.catalog.core.backend.entity.product.OrderField
import by.dorrinix.catalog.core.backend.entity.product.OrderRule
import androidx.collection.ArraySet

open class ShopReviewFilter(
    private var order: Order = DEFAULT_ORDER,
    val rating: MutableSet<Int> = ArraySet(),
    private var hasShopReply: Boolean = false,
    private var reviewsCount: Int = 0
) {

    companion object {
        val DEFAULT_ORDER = Order(OrderField.CREATED, OrderRule.DESCENDING)

        val orders: List<Order>
            get() = listOf(
                Order(OrderField.CREATED, OrderRule.DESCENDING),
                Order(OrderField.CREATED, OrderRule.ASCENDING)
            )
    }

    object Keys {
        const val ORDER = "order"
        const val RATING = "rating"
        const val HAS_REPLY = "hasReply"
    }

    private val subscribers = ArraySet<Subscriber>()

    private fun notifySubscribers() {
        subscribers.forEach { it.filterOnChanged() }
    }

    /**
     * Comparing the size before and after the add shows whether the set changed, so adding a star
     * that is already selected sends no notification.
     */
    fun addRating(star: Int) {
        val size = rating.size
        rating.add(star)
        if (size != rating.size) {
            notifySubscribers()
        }
    }

    fun addSubscriber(subscriber: Subscriber) {
        subscribers.add(subscriber)
    }

    /**
     * The order is kept, and subscribers are notified even if nothing was selected.
     */
    fun clearFilter() {
        rating.clear()
        hasShopReply = false
        notifySubscribers()
    }

    fun clearFilterAndOrder() {
        order = DEFAULT_ORDER

        clearFilter()
    }

    fun clearSubscribers() {
        subscribers.clear()
    }

    /**
     * Each read returns a new value from View.generateViewId, unlike ShopProductFilter.id, which
     * is derived from content.
     */
    val id: Int
        get() = View.generateViewId()

    fun getOrder(): Order {
        return order
    }

    fun getReviewsCount(): Int {
        return reviewsCount
    }

    fun hasShopReply(): Boolean {
        return hasShopReply
    }

    /**
     * The review count does not affect this check.
     */
    fun isDefault(): Boolean {
        return order == DEFAULT_ORDER && rating.isEmpty() && hasShopReply.not()
    }

    fun removeRating(star: Int) {
        val size = rating.size
        rating.remove(star)
        if (size != rating.size) {
            notifySubscribers()
        }
    }

    fun removeSubscriber(subscriber: Subscriber) {
        subscribers.remove(subscriber)
    }

    /**
     * reviewsCount is not copied.
     */
    fun setFilter(filter: ShopReviewFilter?) {
        if (filter == null) return

        order = filter.getOrder()
        rating.clear()
        rating.addAll(filter.rating)
        hasShopReply = filter.hasShopReply()
    }

    fun setHasShopReply(hasShopReply: Boolean) {
        if (this.hasShopReply != hasShopReply) {
            this.hasShopReply = hasShopReply
            notifySubscribers()
        }
    }

    fun setOrder(newOrder: Order) {
        if (newOrder != this.order) {
            this.order = newOrder
            notifySubscribers()
        }
    }

    fun setReviewsCount(reviewsCount: Int) {
        if (this.reviewsCount != reviewsCount) {
            this.reviewsCount = reviewsCount
            subscribers.forEach { it.filterCountChanged(reviewsCount) }
        }
    }
}
