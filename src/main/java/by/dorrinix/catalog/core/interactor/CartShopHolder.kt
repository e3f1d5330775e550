/*
 * Groups a cart model, a shop model and a cart-order mapper as three read-only properties of one
 * holder.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.model.cart.CartModel
import by.dorrinix.catalog.core.backend.model.shop.ShopModel
import app.cart.mapping.CartOrderMapper

class CartShopHolder(
  val cartModel: CartModel,
  val shopModel: ShopModel,
  val shopCartMapper: CartOrderMapper
  )
