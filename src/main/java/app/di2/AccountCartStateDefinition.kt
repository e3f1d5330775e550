/*
 * Builds a ByPartsInteractor for Koin from the same two bindings as the account-cart holder,
 * passed in the same order.
 */
package app.di2

import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.cart.CartModel
import by.dorrinix.catalog.core.interactor.ByPartsInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AccountCartStateDefinition : (Scope, ParametersHolder) -> ByPartsInteractor {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): ByPartsInteractor {
        // If either lookup fails, Koin throws and no interactor is built.
        return ByPartsInteractor(
            scope.get<AccountModel>(null, null),
            scope.get<CartModel>(null, null)
        )
    }
}
