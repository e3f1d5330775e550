/*
 * Supplies the builder for the ProductsPresenter definition in ProductsModule: invoke ignores its
 * parameters and resolves the scheduler provider, catalog model, filter catalog model and filters
 * storage from the scope that asks for the presenter, building a new presenter per call.
 */
package products.di

import by.dorrinix.catalog.core.backend.model.FiltersCatalogStorage
import by.dorrinix.catalog.core.backend.model.catalog.CatalogModel
import by.dorrinix.catalog.core.backend.model.product.FilterCatalogModel
import by.dorrinix.catalog.screen.products.ProductsPresenter
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.rx.SchedulerProvider

/**
 * Arguments are positional and must follow the ProductsPresenter constructor order.
 */
object ProductsPresenterFactory: Function2<Scope, ParametersHolder, ProductsPresenter> {
    override fun invoke(scope: Scope, params: ParametersHolder): ProductsPresenter {
        return ProductsPresenter(scope.get<SchedulerProvider>(), scope.get<CatalogModel>(), scope.get<FilterCatalogModel>(), scope.get<FiltersCatalogStorage>())
    }
}
