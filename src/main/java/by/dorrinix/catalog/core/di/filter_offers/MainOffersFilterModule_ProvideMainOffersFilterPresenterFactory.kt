/*
 * Builds a MainOffersFilterPresenter from a PrinoNiaModel and a SchedulerProviderV2, each resolved
 * through its provider whenever get() runs.
 */
package by.dorrinix.catalog.core.di.filter_offers

import by.dorrinix.catalog.core.backend.model.product.PrinoNiaModel
import by.dorrinix.catalog.core.scheduler.SchedulerProviderV2
import by.dorrinix.catalog.screen.filter_offers.main.MainOffersFilterPresenter
import javax.inject.Provider

class MainOffersFilterModule_ProvideMainOffersFilterPresenterFactory(
    @JvmField val module: MainOffersFilterModule,
    @JvmField val prinoNiaModelProvider: Provider<PrinoNiaModel>,
    @JvmField val schedulerProvider: Provider<SchedulerProviderV2>
) : Provider<Any> {

    /**
     * Returns a new presenter on each call, typed Any so callers cast it; the model comes before
     * the scheduler.
     */
    override fun get(): Any {
        val prinoNiaModel = this.prinoNiaModelProvider.get()
        val schedulerProvider = this.schedulerProvider.get()
        return MainOffersFilterPresenter(prinoNiaModel, schedulerProvider)
    }
}
