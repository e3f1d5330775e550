/*
 * Bundles an account model and a cart model into one immutable value with no behaviour of its own.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.cart.CartModel

class CartAccountHolder(
    val account: AccountModel,
    val cart: CartModel
)
