/*
 * Holds the account and cart models; DeleteCartProductAction reads its cartModel.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.cart.CartModel

class CartModelHolder(val accountModel: AccountModel, val cartModel: CartModel)
