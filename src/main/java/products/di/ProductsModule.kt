/*
 * Builds the products screen module: ProductsPresenter is registered as a factory definition tied
 * to the ProductsActivity type qualifier and built by ProductsPresenterFactory, that qualifier is
 * declared as a scope, and two filter presenters are added as plain factories.
 */
package products.di

import by.dorrinix.catalog.screen.filter_products.main.FiltersPresenter
import by.dorrinix.catalog.screen.filter_products.filters.FiltersPresenter as FiltersListPresenter
import by.dorrinix.catalog.screen.products.ProductsActivity
import by.dorrinix.catalog.screen.products.ProductsPresenter
import definition.FactoryBeanDefinition
import dsl.KoinContext
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier
import app.util.registerDefinition

val productsModule: Module = KoinContext.createModule(ProductsModule)

object ProductsModule : Function1<Module, Unit> {
    override operator fun invoke(module: Module) {
        val scopeDefinition = TypeQualifier(ProductsActivity::class)
        val beanDefinition = FactoryBeanDefinition(scopeDefinition, ProductsPresenter::class, null, ProductsPresenterFactory, 3)
        registerDefinition(beanDefinition, module)
        module.scope(scopeDefinition) {}
        // The filter screen the list opens takes its presenter from the root scope.
        module.factory { FiltersPresenter(get(), get(), get()) }
        module.factory { FiltersListPresenter(get(), get()) }
    }
}
