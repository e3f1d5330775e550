/*
 * Holds the cart and account models. PutDeliveryTownFunction reads cartModel through it.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.cart.CartModel

class PutDeliveryTownInteractor(
        val cartModel: CartModel,
        val accountModel: AccountModel
)
