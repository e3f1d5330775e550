/*
 * Pairs a list of cart orders with its paging information.
 */
package cart2

import by.dorrinix.catalog.core.backend.Page

data class CartOrdersEntity(
    val orderList: List<CartOrderEntity>,
    val page: Page
)
