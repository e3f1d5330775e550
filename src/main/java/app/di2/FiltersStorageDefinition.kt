/*
 * Creates a new FiltersCatalogStorage on each call and takes no dependencies from the scope passed
 * in.
 */
package app.di2

import by.dorrinix.catalog.core.backend.model.FiltersCatalogStorage
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object FiltersStorageDefinition : Function2<Scope, ParametersHolder, FiltersCatalogStorage> {

    override fun invoke(scope: Scope, params: ParametersHolder): FiltersCatalogStorage {
        return FiltersCatalogStorage()
    }
}
