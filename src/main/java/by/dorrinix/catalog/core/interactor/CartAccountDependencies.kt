/*
 * Bundles the account and cart models so that token-based cart operations can reach both.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.cart.CartModel

class CartAccountDependencies(val account: AccountModel, val cart: CartModel)
