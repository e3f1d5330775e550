/*
 * Builds an AccountCartInteractor from the account and cart models, each resolved from the calling
 * scope by its parameter type; being a Function2 of Scope and ParametersHolder, it fits Koin's
 * definition shape.
 */
package app.di2

import by.dorrinix.catalog.core.interactor.AccountCartInteractor
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object AccountCartInteractorDefinition : Function2<Scope, ParametersHolder, AccountCartInteractor> {

    override fun invoke(scope: Scope, params: ParametersHolder): AccountCartInteractor {
        return AccountCartInteractor(
            accountModel = scope.get(),
            cartModel = scope.get()
        )
    }
}
