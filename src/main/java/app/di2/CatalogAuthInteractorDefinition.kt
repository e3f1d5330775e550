/*
 * Builds a CatalogRepository from the catalog model and an auth backend, both resolved from the
 * calling scope by their parameter types.
 */
package app.di2

import by.dorrinix.catalog.core.interactor.CatalogRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object CatalogAuthInteractorDefinition : Function2<Scope, ParametersHolder, CatalogRepository> {
    override fun invoke(scope: Scope, params: ParametersHolder): CatalogRepository {
        return CatalogRepository(
            catalogModel = scope.get(),
            authBackend = scope.get(),
        )
    }
}
