/*
 * Declares the product screen's dependencies: a ProductPresenter scoped to ProductActivity and
 * built by ProductPresenterFactory. A factory also gives a new ProductDescriptionPresenter on each
 * request, its seven arguments resolved by type.
 */
package product

import by.dorrinix.catalog.screen.product.ProductActivity
import by.dorrinix.catalog.screen.product.ProductPresenter
import by.dorrinix.catalog.screen.product.pages.description.ProductDescriptionPresenter
import org.koin.core.qualifier.TypeQualifier
import app.util.registerDefinition
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.module.Module

internal object ProductModuleDefinition : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        val activityScope = TypeQualifier(ProductActivity::class)
        // Kind.Scoped gives one presenter per open activity scope, shared by everything resolved
        // within it.
        registerDefinition(BeanDefinition(activityScope, ProductPresenter::class, null, ProductPresenterFactory, Kind.Scoped), module)
        module.scope(activityScope) {}
        // The description tab injects its presenter from the root scope (Dagger's factory args).
        module.factory { ProductDescriptionPresenter(get(), get(), get(), get(), get(), get(), get()) }
    }
}
