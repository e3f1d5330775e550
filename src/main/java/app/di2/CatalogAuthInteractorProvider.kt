/*
 * Constructs CatalogFiltersInteractor from the catalog model and the auth backend, both resolved
 * by type from the Koin scope.
 */
package app.di2

import by.dorrinix.catalog.core.interactor.CatalogFiltersInteractor
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal val CatalogAuthInteractorProvider: Scope.(ParametersHolder) -> CatalogFiltersInteractor =
    {
        CatalogFiltersInteractor(catalogModel = get(), authBackend = get())
    }
