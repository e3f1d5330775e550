package app.di2

import by.dorrinix.catalog.core.interactor.CatalogInteractor2
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as DefinitionParams

/**
 * Both collaborators come from this scope; the definition parameters are ignored.
 */
internal val CatalogAuthInteractorProvider: Scope.(DefinitionParams) -> CatalogInteractor2 =
    {
        CatalogInteractor2(catalogModel = get(), authBackend = get())
    }
