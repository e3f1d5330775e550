/*
 * Groups an account model and a cart model; UpdateOrderCreditCardFunction reaches cartModel
 * through it.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.cart.CartModel

class UpdateCreditCardInteractor(val accountModel: AccountModel, val cartModel: CartModel)
