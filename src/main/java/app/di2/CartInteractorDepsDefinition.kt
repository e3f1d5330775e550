/*
 * Gathers CartModel, AccountModel and CheckoutGateway from the scope into a CartInteractorDeps for
 * Koin.
 */
package app.di2

import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.cart.CartModel
import by.dorrinix.catalog.core.interactor.CartInteractorDeps
import app.cart.mapping.CheckoutGateway
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CartInteractorDepsDefinition : (Scope, ParametersHolder) -> CartInteractorDeps {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): CartInteractorDeps {
        // The constructor takes cart, account, then checkout gateway. Each lookup is unqualified,
        // so only the binding registered without a qualifier is used.
        return CartInteractorDeps(
            scope.get<CartModel>(null, null),
            scope.get<AccountModel>(null, null),
            scope.get<CheckoutGateway>(null, null)
        )
    }
}
