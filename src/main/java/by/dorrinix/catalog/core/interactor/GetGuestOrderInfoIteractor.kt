/*
 * Holds the cart, shop and order-mapping models. The guest order functions read the shop model and
 * the order mapping from here.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.model.cart.CartModel
import by.dorrinix.catalog.core.backend.model.shop.ShopModel
import by.dorrinix.catalog.core.mapping.OrdersMapping

class GetGuestOrderInfoIteractor(
	val cart: CartModel,
	val shop: ShopModel,
	val ordersMapping: OrdersMapping
)
