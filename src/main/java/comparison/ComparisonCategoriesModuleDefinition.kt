/*
 * Declares the comparison categories screen's dependencies. There is one
 * ComparisonCategoriesPresenter per ComparisonCategoriesActivity scope, built by
 * ComparisonCategoriesPresenterFactory. A factory also gives CompareProductsIfNotEmpty a new
 * instance on each request.
 */
package comparison

import by.dorrinix.catalog.core.interactor.CompareProductsIfNotEmpty
import by.dorrinix.catalog.screen.comparison_categories.ComparisonCategoriesActivity
import by.dorrinix.catalog.screen.comparison_categories.ComparisonCategoriesPresenter
import org.koin.core.qualifier.TypeQualifier
import app.util.registerDefinition
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.module.Module

internal object ComparisonCategoriesModuleDefinition : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        // The scope is keyed by the activity class, so the presenter can be resolved only inside a
        // scope opened for that activity.
        val activityScope = TypeQualifier(ComparisonCategoriesActivity::class)
        // Kind.Scoped keeps one presenter per open activity scope, shared by everything resolved
        // within it.
        registerDefinition(BeanDefinition(activityScope, ComparisonCategoriesPresenter::class, null, ComparisonCategoriesPresenterFactory, Kind.Scoped), module)
        // Adds no definitions of its own; the presenter is handed over through registerDefinition
        // above.
        module.scope(activityScope) {}
        // The comparison's categories, which the presenter loads.
        module.factory { CompareProductsIfNotEmpty(get()) }
    }
}
