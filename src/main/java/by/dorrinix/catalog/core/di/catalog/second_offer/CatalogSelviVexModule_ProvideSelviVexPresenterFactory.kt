package by.dorrinix.catalog.core.di.catalog.second_offer

import by.dorrinix.catalog.core.backend.model.FiltersCatalogStorage
import by.dorrinix.catalog.core.backend.model.catalog.CatalogModel
import app.rx.SchedulerProvider
import by.dorrinix.catalog.screen.products.second_offers.CatalogSelviVexPresenter
import javax.inject.Provider

/**
 * Returns a new CatalogSelviVexPresenter on each get(), typed as Any. Constructor parameters
 * list the storage before the model.
 */
class CatalogSelviVexModule_ProvideSelviVexPresenterFactory(
    val module: CatalogSelviVexModule,
    val filtersCatalogStorageProvider: Provider<FiltersCatalogStorage>,
    val catalogModelProvider: Provider<CatalogModel>,
    val schedulerProviderProvider: Provider<SchedulerProvider>,
) : Provider<Any> {

    override fun get(): Any {
        // Providers are queried in declaration order; the presenter takes the model first
        val filtersCatalogStorage = filtersCatalogStorageProvider.get()
        val catalogModel = catalogModelProvider.get()
        val schedulerProvider = schedulerProviderProvider.get()
        // The locals keep the storage-first call order apart from argument order; the model must
        // stay first here.
        return CatalogSelviVexPresenter(catalogModel, filtersCatalogStorage, schedulerProvider)
    }
}
