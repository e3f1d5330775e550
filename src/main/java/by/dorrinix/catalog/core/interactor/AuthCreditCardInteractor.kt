/*
 * Holds the cart model that AuthCreditCardAuthorizationFunction calls, plus an account model.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.cart.CartModel

class AuthCreditCardInteractor(val cartModel: CartModel,
                               val accountModel: AccountModel)
