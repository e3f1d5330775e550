/*
 * Wraps only a cart model and defines no behaviour of its own.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.model.cart.CartModel

class CancelDetachedOrderInteractor(val cartModel: CartModel)
