/*
 * Builds an OffersFilterPresenter as a javax.inject Provider. Each get() first resolves a
 * PrinoNiaModel from the injected provider, then passes it to a newly constructed presenter.
 */
package by.dorrinix.catalog.core.di.filter_offers.filters

import by.dorrinix.catalog.core.backend.model.product.PrinoNiaModel
import by.dorrinix.catalog.screen.filter_offers.filters.OffersFilterPresenter

import javax.inject.Provider

class OffersFilterModule_ProvideOffersFilterPresenterFactory(
    @JvmField val module: OffersFilterModule,
    @JvmField val prinoNiaModelProvider: Provider<PrinoNiaModel>
) : Provider<OffersFilterPresenter> {

    override fun get(): OffersFilterPresenter {
        val prinoNiaModel = prinoNiaModelProvider.get()
        return OffersFilterPresenter(prinoNiaModel)
    }
}
