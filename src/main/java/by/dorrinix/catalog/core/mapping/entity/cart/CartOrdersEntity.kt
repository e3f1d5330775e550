/*
 * Pairs one page of cart orders with its paging information.
 */
package by.dorrinix.catalog.core.mapping.entity.cart

import by.dorrinix.catalog.core.backend.Page

data class CartOrdersEntity(
	val orderList: List<CartOrderEntity>,
	val page: Page
)
