package app.di2

import by.dorrinix.catalog.core.interactor.CatalogSession
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as DefinitionParams

object CatalogSessionDefinition : Function2<Scope, DefinitionParams, CatalogSession> { /* interactors */

    /**
     * Same dependencies as the SubscriptionInteractor definition, but builds a CatalogSession
     * instead.
     */
    override fun invoke(scope: Scope, params: DefinitionParams): CatalogSession {
        return CatalogSession(
            account = scope.get(),
            catalog = scope.get()
        )
    }
}
