/*
 * Builds FilterCatalogModel from four scope lookups: a filters interactor, the CatalogModel
 * single, a filters storage and the LanriLiaInteractor single.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import by.dorrinix.catalog.core.backend.model.FiltersCatalogStorage
import by.dorrinix.catalog.core.backend.model.catalog.CatalogModel
import by.dorrinix.catalog.core.backend.model.product.FilterCatalogModel
import by.dorrinix.catalog.core.interactor.CatalogFiltersInteractor
import by.dorrinix.catalog.core.interactor.LanriLiaInteractor
import org.koin.core.scope.Scope

internal object FilterCatalogModelFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        // CatalogModel and LanriLiaInteractor are singles, so this model shares those instances
        // with every other consumer instead of getting fresh ones.
        return FilterCatalogModel(
            p1.get<CatalogFiltersInteractor>(), p1.get<CatalogModel>(), p1.get<FiltersCatalogStorage>(),
            p1.get<LanriLiaInteractor>()
        )
    }
}
