/*
 * Builds a SubscriptionContext from account and catalog dependencies, each resolved by type from
 * the scope that Koin passes to invoke.
 */
package app.di2

import by.dorrinix.catalog.core.interactor.SubscriptionContext
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object AccountCatalogInteractorDefinition : Function2<Scope, ParametersHolder, SubscriptionContext> {

    override fun invoke(scope: Scope, params: ParametersHolder): SubscriptionContext {
        return SubscriptionContext(
            account = scope.get(),
            catalog = scope.get()
        )
    }
}
