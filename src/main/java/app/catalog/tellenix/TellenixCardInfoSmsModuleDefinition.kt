package app.catalog.tellenix

import by.dorrinix.catalog.screen.tellenix.sms.TellenixCardInfoSmsVerificationActivity
import by.dorrinix.catalog.screen.tellenix.sms.TellenixCardInfoSmsVerificationPresenter
import definition.FactoryBeanDefinition
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier
import registry.registerDefinition

/**
 * Binds the presenter to the TellenixCardInfoSmsVerificationActivity scope, so it resolves only
 * inside that scope.
 */
val TellenixCardInfoSmsModuleDefinition: Module.() -> Unit = {
    val scope = TypeQualifier(TellenixCardInfoSmsVerificationActivity::class)
    FactoryBeanDefinition(
        scope,
        TellenixCardInfoSmsVerificationPresenter::class,
        null,
        TellenixCardInfoSmsPresenterFactory,
        // 3 selects the scoped definition kind
        3
    ).registerDefinition(this)
    this.scope(scope) {}
}
