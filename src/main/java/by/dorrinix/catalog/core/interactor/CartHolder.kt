/*
 * Holds one cart model reference so it can be passed as a dependency.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.model.cart.CartModel

class CartHolder
(val cartModel: CartModel) {
}
