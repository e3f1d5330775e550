/*
 * Builds a CartAccountHolder for Koin from the account and cart models resolved in the calling
 * scope; the passed parameters go unused.
 */
package app.di2

import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.cart.CartModel
import by.dorrinix.catalog.core.interactor.CartAccountHolder
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Each get() resolves by the declared variable type.
 */
val AccountCartSyncDefinition: Scope.(ParametersHolder) -> CartAccountHolder = {
    // The cart model is resolved before the account model.
    val cartModel: CartModel = get()
    val accountModel: AccountModel = get()
    CartAccountHolder(accountModel, cartModel)
}
