/*
 * Defines the Koin module that registers the ConfigurationsSwitchPresenter factory under a
 * qualifier keyed by ConfigurationsSwitchActivity and declares that scope.
 */
package app.configurations3

import app.util.registerDefinition
import app.configurations3.configurationsSwitchPresenterFactory
import by.dorrinix.catalog.screen.configurations_switch.ConfigurationsSwitchActivity
import by.dorrinix.catalog.screen.configurations_switch.ConfigurationsSwitchPresenter
import definition.FactoryBeanDefinition
import dsl.KoinContext
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier

val configurationsModule: Module = KoinContext.module {
    // The presenter lives in the scope bound to the activity
    val scope = TypeQualifier(ConfigurationsSwitchActivity::class)
    // The definition is registered against the activity's type qualifier before the scope block
    // below is declared.
    registerDefinition(FactoryBeanDefinition(scope, ConfigurationsSwitchPresenter::class, null, configurationsSwitchPresenterFactory, 3), this)
    // The scope is declared with an empty body, so it adds no definitions of its own.
    this.scope(scope) {}
}
