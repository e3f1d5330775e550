/*
 * Builds a CatalogSearchInteractor that pairs the catalog model with a search result mapper, both
 * resolved from the calling scope by type.
 */
package app.di2

import by.dorrinix.catalog.core.interactor.CatalogSearchInteractor
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object CatalogLoaderDefinition : Function2<Scope, ParametersHolder, CatalogSearchInteractor> {

    override fun invoke(scope: Scope, params: ParametersHolder): CatalogSearchInteractor {
        return CatalogSearchInteractor(
            catalogModel = scope.get(),
            searchResultMapper = scope.get()
        )
    }
}
