/*
 * Declares the Koin module for the super prices screens. Invoking the definition registers the
 * presenter factory lambda under a qualifier made from the activity type, declares a scope with
 * that qualifier, and adds a root-level factory for the category presenter.
 */
package app.lanrilia

import by.dorrinix.catalog.screen.super_price.AllSuperPricesActivity
import by.dorrinix.catalog.screen.super_price.AllSuperPricesPresenter
import by.dorrinix.catalog.screen.super_price_group.CategoryLanriLiaPresenter
import definition.FactoryBeanDefinition
import dsl.KoinContext
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier
import app.util.registerDefinition

object SuperPricesModuleProvider {

    val superPricesModule = KoinContext.module(SuperPricesModuleDefinition)

    object SuperPricesModuleDefinition : Function1<Module, Unit> {

        override fun invoke(module: Module) {
            // The same qualifier object backs both the registration and the scope declaration
            // below, so the two stay in step.
            val scope = TypeQualifier(AllSuperPricesActivity::class)
            registerDefinition(
                FactoryBeanDefinition(
                    scope,
                    AllSuperPricesPresenter::class,
                    null,
                    AllSuperPricesPresenterFactory.INSTANCE,
                    3
                ), module
            )
            module.scope(scope) {}
            // A category's super prices, whose screen asks the root for its presenter.
            module.factory { CategoryLanriLiaPresenter(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
        }
    }

}
