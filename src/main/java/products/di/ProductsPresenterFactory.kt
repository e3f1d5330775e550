package products.di

import by.dorrinix.catalog.core.backend.model.FiltersCatalogStorage
import by.dorrinix.catalog.core.backend.model.catalog.CatalogModel
import by.dorrinix.catalog.core.backend.model.product.FilterCatalogModel
import by.dorrinix.catalog.screen.products.ProductsPresenter
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as DefinitionParams
import app.rx.SchedulerProvider

/**
 * Arguments are positional and must follow the ProductsPresenter constructor order; any cast
 * throws ClassCastException if the scope hands back a different type.
 */
object ProductsPresenterFactory: Function2<Scope, DefinitionParams, ProductsPresenter> {
    override fun invoke(scope: Scope, params: DefinitionParams): ProductsPresenter {
        return ProductsPresenter(scope.get<SchedulerProvider>() as SchedulerProvider, scope.get<CatalogModel>() as CatalogModel, scope.get<FilterCatalogModel>() as FilterCatalogModel, scope.get<FiltersCatalogStorage>() as FiltersCatalogStorage)
    }
}
