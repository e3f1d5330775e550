/*
 * Holds the cart model that ChangeProductQuantityFunction calls, along with an account model.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.cart.CartModel

class ChangeProductQuantityInteractor(val cartModel: CartModel,
                                      val accountModel: AccountModel)
