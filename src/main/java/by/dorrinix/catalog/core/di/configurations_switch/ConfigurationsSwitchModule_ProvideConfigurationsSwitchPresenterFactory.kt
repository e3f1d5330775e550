/*
 * Builds a ConfigurationsSwitchPresenter from a ProductInteractor, an app.rx SchedulerProvider and
 * a ProductHolder, each drawn from its own provider when get() runs.
 */
package by.dorrinix.catalog.core.di.configurations_switch

import by.dorrinix.catalog.core.interactor.ProductInteractor
import app.rx.SchedulerProvider
import by.dorrinix.catalog.screen.configurations_switch.ConfigurationsSwitchPresenter
import app.product.ProductHolder
import javax.inject.Provider

/**
 * Takes the app.rx scheduler type, not the SchedulerProviderV2 that the configurations factory
 * uses.
 */
class ConfigurationsSwitchModule_ProvideConfigurationsSwitchPresenterFactory(
    @JvmField val module: ConfigurationsSwitchModule,
    @JvmField val getConfigurationProductInteractorProvider: Provider<ProductInteractor>,
    @JvmField val schedulerProvider: Provider<SchedulerProvider>,
    @JvmField val configurationProductStorageProvider: Provider<ProductHolder>
) : Provider<Any> {
    override fun get(): Any {
        val getConfigurationProductInteractor = this.getConfigurationProductInteractorProvider.get()
        val schedulerProvider = this.schedulerProvider.get()
        val configurationProductStorage = this.configurationProductStorageProvider.get()
        // A new presenter is built per call and typed Any; the arguments keep interactor,
        // scheduler, holder order.
        return ConfigurationsSwitchPresenter(getConfigurationProductInteractor, schedulerProvider, configurationProductStorage)
    }
}
