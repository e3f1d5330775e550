/*
 * Holds the cart and account models, and DeleteProductRequest reads cartModel from it directly.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.cart.CartModel

class DeleteProductInteractor(val cartModel: CartModel,
                              val accountModel: AccountModel)
