/*
 * Holds the cart model that SendAlternativeCancelReasonFunction reads, along with an account
 * model.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.cart.CartModel

class AlternativeCancelOrderInteractor(val cartModel: CartModel,
                                       val accountModel: AccountModel)
