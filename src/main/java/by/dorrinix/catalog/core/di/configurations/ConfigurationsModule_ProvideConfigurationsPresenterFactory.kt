/*
 * Builds a ConfigurationsPresenter on each get() from a SchedulerProviderV2 and a
 * GetConfigurationsInteractor, each drawn from its own provider at that moment.
 */
package by.dorrinix.catalog.core.di.configurations

import by.dorrinix.catalog.core.interactor.GetConfigurationsInteractor
import by.dorrinix.catalog.core.scheduler.SchedulerProviderV2
import by.dorrinix.catalog.screen.configurations.ConfigurationsPresenter
import javax.inject.Provider

class ConfigurationsModule_ProvideConfigurationsPresenterFactory(
    @JvmField val module: ConfigurationsModule,
    @JvmField val schedulerProvider: Provider<SchedulerProviderV2>,
    @JvmField val getConfigurationsInteractorProvider: Provider<GetConfigurationsInteractor>
) : Provider<Any> {
    /**
     * The result is typed Any, so callers must cast it to ConfigurationsPresenter.
     */
    override fun get(): Any {
        val schedulerProvider = this.schedulerProvider.get()
        val getConfigurationsInteractor = this.getConfigurationsInteractorProvider.get()
        // The scheduler comes first here, matching the presenter's constructor order.
        return ConfigurationsPresenter(schedulerProvider, getConfigurationsInteractor)
    }
}
