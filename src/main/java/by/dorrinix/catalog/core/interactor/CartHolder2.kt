/*
 * Holds one cart model for code that needs only the cart.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.model.cart.CartModel

class CartHolder2(val cart: CartModel)
