/*
 * Loads the configurations for productKey on the io scheduler and delivers them on the ui
 * scheduler. mapToLce turns the stream into progress, error and data states, and each state calls
 * the matching view method. productKey is lateinit, so it must be assigned before
 * loadConfigurations runs.
 */
package by.dorrinix.catalog.screen.configurations

import by.dorrinix.catalog.core.scheduler.SchedulerProviderV2
import by.dorrinix.catalog.core.interactor.GetConfigurationsInteractor
import by.dorrinix.catalog.ui.base.presenter.BaseMvpPresenter
import by.dorrinix.catalog.ui.base.presenter.Lifecycle
import by.dorrinix.core.network.Lce
import moxy.InjectViewState
import rx.mapToLce

@InjectViewState
class ConfigurationsPresenter(
    private val schedulerProviderV2: SchedulerProviderV2,
    private val getConfigurationsInteractor: GetConfigurationsInteractor,
) : BaseMvpPresenter<ConfigurationsView>() {

    lateinit var productKey: String

    fun loadConfigurations() {
        getConfigurationsInteractor.getConfigurations(productKey)
            .subscribeOn(schedulerProviderV2.io())
            .observeOn(schedulerProviderV2.ui())
            .mapToLce()
            .subscribe { result ->
                when (result) {
                    is Lce.Progress -> viewState.showProgress()
                    is Lce.Error -> viewState.showError(result.error)
                    is Lce.Data -> viewState.showConfigurations(result.data)
                    else -> {}
                }
            }
            .addDisposableForEvent(Lifecycle.DESTROY)
    }
}
