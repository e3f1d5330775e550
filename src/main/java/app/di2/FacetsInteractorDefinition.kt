/*
 * Builds a FacetsInteractor from a context, the catalog model and an auth provider, each resolved
 * from the calling scope by its parameter type.
 */
package app.di2

import by.dorrinix.catalog.core.interactor.FacetsInteractor
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object FacetsInteractorDefinition : Function2<Scope, ParametersHolder, FacetsInteractor> {

    override fun invoke(scope: Scope, params: ParametersHolder): FacetsInteractor {
        return FacetsInteractor(
            context = scope.get(),
            catalogModel = scope.get(),
            authProvider = scope.get(),
        )
    }
}
