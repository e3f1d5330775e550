/*
 * Bundles an AccountModel and a CartModel into one holder with no behavior of its own.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.cart.CartModel

class AccountCartInteractor(
    val accountModel: AccountModel,
    val cartModel: CartModel,
)
