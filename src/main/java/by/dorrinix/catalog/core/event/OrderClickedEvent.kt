/*
 * The order parameter defaults to null, so OrderClickedEvent() builds one without an order.
 */
package by.dorrinix.catalog.core.event

import by.dorrinix.catalog.core.backend.entity.shop.ShopReviewsOrder

data class OrderClickedEvent(val order: ShopReviewsOrder? = null)
