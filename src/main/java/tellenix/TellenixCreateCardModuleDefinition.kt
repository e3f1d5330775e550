package tellenix

import app.util.registerDefinition
import by.dorrinix.catalog.screen.tellenix.create.card.TellenixCreateCardActivity
import by.dorrinix.catalog.screen.tellenix.create.card.TellenixCreateCardPresenter
import definition.FactoryBeanDefinition
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier

object TellenixCreateCardModuleDefinition : Function1<Module, Unit> {
    override operator fun invoke(module: Module): Unit {
        // Each call creates a new scope keyed on TellenixCreateCardActivity. The presenter factory
        // is registered under it before the scope joins module.scopes.
        val scope = TypeQualifier(TellenixCreateCardActivity::class)
        registerDefinition(
                FactoryBeanDefinition(scope, TellenixCreateCardPresenter::class, null, TellenixCreateCardPresenterFactory, 3),
                module
        )
        module.scope(scope) {}
    }
}
