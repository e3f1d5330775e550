/*
 * Koin module that registers four interactors as singletons: three through this package's
 * definition-function objects and CartSummaryInteractor through an inline lambda. Koin builds each
 * on first request and then reuses it, and the get calls inside the factories pull in models and
 * mappers that have to be registered elsewhere in the container.
 */
package app.di2

import by.dorrinix.catalog.core.interactor.AccessoriesInteractor
import by.dorrinix.catalog.core.interactor.AddProductToCartInteractor
import by.dorrinix.catalog.core.interactor.CartSummaryInteractor
import by.dorrinix.catalog.core.interactor.DetachedCartInteractorCoroutines
import org.koin.core.module.Module
import org.koin.dsl.module

object InteractorsModule {
    val interactorsModule: Module = module(moduleDeclaration = InteractorsModuleBuilder)
    object InteractorsModuleBuilder : Function1<Module, Unit> {
        override fun invoke(p1: Module) {
            p1.single<AccessoriesInteractor>(definition = RecommendationsInteractorFactory)
            p1.single<AddProductToCartInteractor>(definition = CartInteractorFactory)
            p1.single<DetachedCartInteractorCoroutines>(definition = CartSyncFactory)
            // CartSynchronizer takes it; the Dagger graph holds one (CartSummaryInteractor_Factory).
            p1.single<CartSummaryInteractor> { CartSummaryInteractor(get(), get()) }
        }
    }
}
