/*
 * Data class whose order defaults to null when constructed without arguments.
 */
package screen.events

import by.dorrinix.catalog.core.backend.entity.shop.ShopReviewsOrder

data class OrderClickedEvent(val order: ShopReviewsOrder? = null)
