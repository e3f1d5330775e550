package app.di2

import by.dorrinix.catalog.core.interactor.CatalogSearchInteractor
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as DefinitionParams

object CatalogLoaderDefinition : Function2<Scope, DefinitionParams, CatalogSearchInteractor> {

    /**
     * mapperProduct is resolved by declared type alone, so a second definition of that type needs
     * a qualifier.
     */
    override fun invoke(scope: Scope, params: DefinitionParams): CatalogSearchInteractor {
        return CatalogSearchInteractor(
            catalogModel = scope.get(),
            searchResultMapper = scope.get()
        )
    }
}
