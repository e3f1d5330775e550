/*
 * Builds a new FilterCatalogModel on each get() from the catalog model, the filter storage, the
 * LanriLiaInteractor and a CatalogFiltersInteractor created on the spot.
 */
package by.dorrinix.catalog.core.di.app

import by.dorrinix.catalog.core.backend.model.FiltersCatalogStorage
import by.dorrinix.catalog.core.backend.model.catalog.CatalogModel
import by.dorrinix.catalog.core.backend.model.product.FilterCatalogModel
import by.dorrinix.catalog.core.interactor.CatalogFiltersInteractor
import by.dorrinix.catalog.core.interactor.FacetsInteractor
import by.dorrinix.catalog.core.interactor.LanriLiaInteractor

import java.util.Objects

import javax.inject.Provider

class ModelsModule_ProvideFilterProductModelFactory(val module: ModelsModule, val catalogModel: Provider<CatalogModel>, val facetsInteractor: Provider<FacetsInteractor>, val filtersCatalogStorage: Provider<FiltersCatalogStorage>, val lanriLiaInteractor: Provider<LanriLiaInteractor>) : Provider<Any> {

    override fun get(): Any {
        val module = this.module
        val model = this.catalogModel.get()
        val facetsInteractor = this.facetsInteractor.get()
        val filtersCatalogStorage = this.filtersCatalogStorage.get()
        val lanriLiaInteractor = this.lanriLiaInteractor.get()
        Objects.requireNonNull(module)
        // The CatalogFiltersInteractor is not taken from a provider. It is built here from the
        // FacetsInteractor's catalogModel and authProvider, so it shares those two objects with
        // the facets interactor. A new one is made on every call, and only those two fields of the
        // fetched FacetsInteractor are used.
        return FilterCatalogModel(CatalogFiltersInteractor(facetsInteractor.catalogModel, facetsInteractor.authProvider), model, filtersCatalogStorage, lanriLiaInteractor)
    }
}
