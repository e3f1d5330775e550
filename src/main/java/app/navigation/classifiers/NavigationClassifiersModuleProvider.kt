/*
 * Declares the Koin module for the navigation classifiers screens, in the same steps as the super
 * prices module: the classifiers presenter is registered under a qualifier built from the activity
 * type, a scope with that qualifier is declared, and the elements presenter is added as a root
 * factory.
 */
package app.navigation.classifiers

import by.dorrinix.catalog.screen.categories.NavigationClassifiersActivity
import by.dorrinix.catalog.screen.categories.NavigationClassifiersPresenter
import by.dorrinix.catalog.screen.subcategories.NavigationElementsPresenter
import definition.FactoryBeanDefinition
import dsl.KoinContext
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier
import app.util.registerDefinition

object NavigationClassifiersModuleProvider {

    val navigationClassifiersModule = KoinContext.module(NavigationClassifiersModuleDefinition)

    object NavigationClassifiersModuleDefinition : Function1<Module, Unit> {

        override fun invoke(module: Module) {
            val scope = TypeQualifier(NavigationClassifiersActivity::class)
            registerDefinition(
                FactoryBeanDefinition(
                    scope,
                    NavigationClassifiersPresenter::class,
                    null,
                    NavigationClassifiersPresenterFactory.INSTANCE,
                    3
                ), module
            )
            // The empty block declares the scope with no definitions inside it.
            module.scope(scope) {}
            // The elements screen of a classifier takes its presenter from the root scope.
            module.factory { NavigationElementsPresenter(get(), get()) }
        }
    }
}
