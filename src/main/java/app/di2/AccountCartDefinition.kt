/*
 * Builds CartAccountDependencies for Koin from the account and cart models resolved in the calling
 * scope; the passed parameters go unused.
 */
package app.di2

import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.cart.CartModel
import by.dorrinix.catalog.core.interactor.CartAccountDependencies
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * The declared variable types tell each get() which definition to resolve.
 */
val AccountCartDefinition: Scope.(ParametersHolder) -> CartAccountDependencies = {
    // The cart model is resolved before the account model.
    val cartModel: CartModel = get()
    val accountModel: AccountModel = get()
    CartAccountDependencies(accountModel, cartModel)
}
