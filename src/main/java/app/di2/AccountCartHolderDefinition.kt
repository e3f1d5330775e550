/*
 * Builds an AccountCartHolder for Koin from the scope's unqualified AccountModel and CartModel
 * bindings.
 */
package app.di2

import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.cart.CartModel
import by.dorrinix.catalog.core.interactor.AccountCartHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AccountCartHolderDefinition : (Scope, ParametersHolder) -> AccountCartHolder {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): AccountCartHolder {
        // Arguments go account first, cart second. If either binding is missing, Koin throws
        // before the holder is constructed.
        return AccountCartHolder(
            scope.get<AccountModel>(null, null),
            scope.get<CartModel>(null, null)
        )
    }
}
