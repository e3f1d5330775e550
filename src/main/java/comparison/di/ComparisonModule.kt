/*
 * Builds the comparison screen's Koin module: createModule runs ComparisonModule on a module,
 * which registers a ComparisonPresenter factory definition under the ProductsComparisonActivity
 * type qualifier, with ComparisonPresenterFactory as its builder, then declares that qualifier as
 * a scope with an empty block.
 */
package comparison.di

import by.dorrinix.catalog.screen.comparison.ComparisonPresenter
import by.dorrinix.catalog.screen.comparison.ProductsComparisonActivity
import definition.FactoryBeanDefinition
import dsl.KoinContext
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier
import app.util.registerDefinition

val comparisonModule: Module = KoinContext.createModule(ComparisonModule)

object ComparisonModule : Function1<Module, Unit> {
    override operator fun invoke(module: Module) {
        val scopeDefinition = TypeQualifier(ProductsComparisonActivity::class)
        val beanDefinition = FactoryBeanDefinition(scopeDefinition, ComparisonPresenter::class, null, ComparisonPresenterFactory, 3)
        registerDefinition(beanDefinition, module)
        module.scope(scopeDefinition) {}
    }
}
