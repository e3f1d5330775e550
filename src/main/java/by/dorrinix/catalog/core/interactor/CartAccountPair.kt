package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.cart.CartModel

/**
 * Holds the [CartModel] and [AccountModel] instances.
 */
class CartAccountPair(
        val accountModel: AccountModel,
        val cartModel: CartModel
)
