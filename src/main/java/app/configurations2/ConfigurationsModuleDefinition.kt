/*
 * Registers the presenter and the interactor in a ConfigurationsActivity scope, one instance of
 * each per scope.
 */
package app.configurations2

import by.dorrinix.catalog.core.interactor.GetConfigurationsInteractor
import by.dorrinix.catalog.screen.configurations.ConfigurationsActivity
import by.dorrinix.catalog.screen.configurations.ConfigurationsPresenter
import org.koin.core.module.Module

class ConfigurationsModuleDefinition : (Module) -> Unit {

    override fun invoke(module: Module) {
        module.run {
            scope<ConfigurationsActivity> {
                scoped<ConfigurationsPresenter>(definition = ConfigurationsScopeFactory)
                // The interactor's two constructor arguments are resolved by type through the same
                // scope.
                scoped { GetConfigurationsInteractor(get(), get()) }
            }
        }
    }

}
