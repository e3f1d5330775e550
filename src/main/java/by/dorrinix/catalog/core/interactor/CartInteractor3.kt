/*
 * Wraps a single CartModel in a holder that adds no logic.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.model.cart.CartModel

class CartInteractor3(
    val cartModel: CartModel
)
