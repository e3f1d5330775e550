/*
 * Builds a Koin module that registers OfferPresenter in a scope qualified by the OfferActivity
 * type, with OfferPresenterFactory creating the instances. OfferModuleInit is the module's
 * declaration block: it builds the definition, registers it, and then declares the matching scope.
 */
package offer.di

import app.util.registerDefinition
import definition.FactoryBeanDefinition
import dsl.KoinContext
import org.koin.core.module.Module
import by.dorrinix.catalog.screen.offer.OfferActivity
import by.dorrinix.catalog.screen.offer.OfferPresenter
import org.koin.core.qualifier.TypeQualifier

object OfferModule {
    val offerModule = KoinContext.createModule(OfferModuleInit)

    object OfferModuleInit : Function1<Module, Unit> {
        override fun invoke(registryModule: Module) {
            val scopeDefinition = TypeQualifier(OfferActivity::class)
            val definition = OfferPresenterFactory
            val factory = FactoryBeanDefinition(
                scopeDefinition,
                OfferPresenter::class,
                null, definition, 3
            )
            registerDefinition(factory, registryModule)
            // Declares the OfferActivity scope with an empty block, so it adds no definitions
            // beyond the one registered above.
            registryModule.scope(scopeDefinition) {}
        }
    }
}
