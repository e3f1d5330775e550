package app.catalog.tellenix

import by.dorrinix.catalog.screen.tellenix.create.sms_validation.TellenixSmsValidationFragment
import by.dorrinix.catalog.screen.tellenix.create.sms_validation.TellenixSmsValidationPresenter
import definition.FactoryBeanDefinition
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier
import registry.registerDefinition

/**
 * The scope is keyed by the fragment class, though TypeQualifier wraps it; the presenter resolves
 * only there.
 */
val TellenixSmsValidationModuleDefinition: Module.() -> Unit = {
    val scope = TypeQualifier(TellenixSmsValidationFragment::class)
    FactoryBeanDefinition(
        scope,
        TellenixSmsValidationPresenter::class,
        null,
        TellenixSmsValidationPresenterFactory,
        // 3 selects the scoped definition kind
        3
    ).registerDefinition(this)
    this.scope(scope) {}
}
