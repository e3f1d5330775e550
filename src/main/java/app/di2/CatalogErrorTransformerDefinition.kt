/*
 * Creates a new CatalogErrorTransformer for Koin; it has no dependencies, so nothing is resolved
 * from the scope.
 */
package app.di2

import by.dorrinix.catalog.core.backend.error.CatalogErrorTransformer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CatalogErrorTransformerDefinition : (Scope, ParametersHolder) -> CatalogErrorTransformer {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): CatalogErrorTransformer {
        return CatalogErrorTransformer()
    }
}
