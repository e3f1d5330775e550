/*
 * Bundles the cart model, account model and checkout gateway so the three can be passed together.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.cart.CartModel
import app.cart.mapping.CheckoutGateway

class CartInteractorDeps(
    val cart: CartModel,
    val account: AccountModel,
    val config: CheckoutGateway
)
