package app.di2

import by.dorrinix.catalog.core.interactor.FacetsInteractor
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as DefinitionParams

object FacetsInteractorDefinition : Function2<Scope, DefinitionParams, FacetsInteractor> {

    /**
     * Three lookups run in argument order, and any unregistered type fails this definition.
     */
    override fun invoke(scope: Scope, params: DefinitionParams): FacetsInteractor {
        return FacetsInteractor(
            context = scope.get(),
            catalogModel = scope.get(),
            authProvider = scope.get(),
        )
    }
}
