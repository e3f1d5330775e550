/*
 * Only stores the given CartModel; the class declares no methods.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.model.cart.CartModel

class GetOrderCancelReasonsInteractor(
    private val cartModel: CartModel
) {

}
