package mitavik.di

import by.dorrinix.catalog.screen.prime_support.MitaVikActivity
import by.dorrinix.catalog.screen.prime_support.MitaVikPresenter
import definition.FactoryBeanDefinition
import dsl.KoinContext
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier
import app.util.registerDefinition

val mitaVikModule: Module = KoinContext.createModule(MitaVikModule)

object MitaVikModule : Function1<Module, Unit> {
    override operator fun invoke(module: Module) {
        val scopeDefinition = TypeQualifier(MitaVikActivity::class)
        // The presenter definition is bound to the MitaVikActivity scope, and that same scope
        // instance is then added to module.scopes.
        val beanDefinition = FactoryBeanDefinition(scopeDefinition, MitaVikPresenter::class, null, MitaVikPresenterFactory, 3)
        registerDefinition(beanDefinition, module)
        module.scope(scopeDefinition) {}
    }
}
