/*
 * Builds a CatalogSession from account and catalog dependencies, each resolved by type from the
 * scope that is passed to invoke.
 */
package app.di2

import by.dorrinix.catalog.core.interactor.CatalogSession
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object CatalogSessionDefinition : Function2<Scope, ParametersHolder, CatalogSession> { /* interactors */

    override fun invoke(scope: Scope, params: ParametersHolder): CatalogSession {
        return CatalogSession(
            account = scope.get(),
            catalog = scope.get()
        )
    }
}
