package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.cart.CartModel

/**
 * Wrapper for CartModel and AccountModel classes.
 */
class CartAccountPairHolder(
        val accountModel: AccountModel,
        val cartModel: CartModel
)
