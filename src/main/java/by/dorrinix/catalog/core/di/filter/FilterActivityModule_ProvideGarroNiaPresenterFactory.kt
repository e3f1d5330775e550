/*
 * Builds a FiltersPresenter from a FilterCatalogModel, a FiltersCatalogStorage and an app.rx
 * SchedulerProvider, resolving each through its provider at the moment get() is called.
 */
package by.dorrinix.catalog.core.di.filter

import by.dorrinix.catalog.core.backend.model.FiltersCatalogStorage
import by.dorrinix.catalog.core.backend.model.product.FilterCatalogModel
import app.rx.SchedulerProvider
import by.dorrinix.catalog.screen.filter_products.main.FiltersPresenter
import javax.inject.Provider

/**
 * Although named for SelviVex, this factory's get() builds a FiltersPresenter, returned as
 * Any.
 */
class FilterActivityModule_ProvideGarroNiaPresenterFactory(
    @JvmField val module: FilterActivityModule,
    @JvmField val filterCatalogModelProvider: Provider<FilterCatalogModel>,
    @JvmField val filtersCatalogStorageProvider: Provider<FiltersCatalogStorage>,
    @JvmField val schedulerProvider: Provider<SchedulerProvider>
) : Provider<Any> {
    /**
     * Resolves the three dependencies into locals first and then constructs, so a new presenter
     * comes back on every call.
     */
    override fun get(): Any {
        val filterCatalogModel = this.filterCatalogModelProvider.get()
        val filtersCatalogStorage = this.filtersCatalogStorageProvider.get()
        val schedulerProvider = this.schedulerProvider.get()
        // The order is model, storage, scheduler, matching the constructor.
        return FiltersPresenter(filterCatalogModel, filtersCatalogStorage, schedulerProvider)
    }
}
