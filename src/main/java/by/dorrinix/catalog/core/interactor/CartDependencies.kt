/*
 * Groups an account model and a cart model as two read-only properties.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.cart.CartModel

class CartDependencies(val accountModel: AccountModel, val cartModel: CartModel)
