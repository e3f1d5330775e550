/*
 * Registers SearchProductPresenter as a factory tied to the SearchProductActivity scope, with
 * SearchProductPresenterFactory building each instance, and then declares that scope on the
 * module.
 */
package app.search.di2

import definition.FactoryBeanDefinition
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier
import app.util.registerDefinition
import by.dorrinix.catalog.screen.search_product.SearchProductActivity
import by.dorrinix.catalog.screen.search_product.SearchProductPresenter

internal object SearchProductModuleDefinition : Function1<Module, Unit> {

    override fun invoke(module: Module) {
        // The activity type serves as the qualifier naming the scope.
        val scope = TypeQualifier(SearchProductActivity::class)
        registerDefinition(FactoryBeanDefinition(scope, SearchProductPresenter::class, null, SearchProductPresenterFactory, 3), module)
        module.scope(scope) {}
    }
}
