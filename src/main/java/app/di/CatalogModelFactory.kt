/*
 * Builds the CatalogModel single from its API and its error-handling transformer, both resolved
 * from the scope.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import by.dorrinix.catalog.core.backend.api.CatalogApi
import by.dorrinix.catalog.core.backend.error.ErrorsHandlerTransformer
import by.dorrinix.catalog.core.backend.model.catalog.CatalogModel
import org.koin.core.scope.Scope

internal object CatalogModelFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        // FilterCatalogModelFactory reads this CatalogModel back from the scope, so both share one
        // instance.
        return CatalogModel(p1.get<CatalogApi>(), p1.get<ErrorsHandlerTransformer>())
    }
}
