/*
 * Bundles the account and cart models into one object for code that needs both.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.cart.CartModel

class AccountCartHolder(val accountModel: AccountModel, val cartModel: CartModel)
