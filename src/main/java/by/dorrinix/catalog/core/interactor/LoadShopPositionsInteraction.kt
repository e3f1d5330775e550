/*
 * Takes account and cart models as plain constructor parameters, not properties, so it keeps
 * neither.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.cart.CartModel

class LoadShopPositionsInteraction internal constructor(accountModel: AccountModel,
                                                        cartModel: CartModel)
