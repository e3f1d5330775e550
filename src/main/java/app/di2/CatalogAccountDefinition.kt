/*
 * Supplies Koin with a ProductInteractor, resolving its three constructor arguments by their
 * declared types.
 */
package app.di2

import by.dorrinix.catalog.core.interactor.ProductInteractor
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

val CatalogAccountDefinition: Scope.(ParametersHolder) -> ProductInteractor = {
    ProductInteractor(get(), get(), get())
}
