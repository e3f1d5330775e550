/*
 * Fills a Koin module with one presenter definition tied to the SubscribeAdvertisingActivity type
 * scope, then declares that same scope on the module.
 */
package catalog.subscribeadvertising

import by.dorrinix.catalog.screen.advertising_game.SubscribeAdvertisingActivity
import by.dorrinix.catalog.screen.advertising_game.SubscribeAdvertisingPresenter
import definition.FactoryBeanDefinition
import app.util.registerDefinition
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier

object SubscribeAdvertisingModuleInit : Function1<Module, Unit> {
    override fun invoke(koinModule: Module) {
        // Both the definition and the scope declaration below use this one qualifier, keyed on the
        // activity class.
        val scope = TypeQualifier(SubscribeAdvertisingActivity::class)

        // SubscribePresenterFactory is the builder that this definition hands to Koin.
        registerDefinition(
            FactoryBeanDefinition(scope, SubscribeAdvertisingPresenter::class, null, SubscribePresenterFactory, 3),
            koinModule
        )
        // The scope block is empty, so the scope declaration adds no definitions of its own.
        koinModule.scope(scope) {}
    }
}
