/*
 * Builds an OffersFilterOrderPresenter as a javax.inject Provider. Each get() resolves a
 * PrinoNiaModel and wraps it in a new presenter; this is the same model type the filter presenter
 * factory consumes.
 */
package by.dorrinix.catalog.core.di.filter_offers.order

import by.dorrinix.catalog.core.backend.model.product.PrinoNiaModel
import by.dorrinix.catalog.screen.filter_offers.order.OffersFilterOrderPresenter

import javax.inject.Provider

class OffersFilterOrderModule_ProvideOffersFilterOrderPresenterFactory(
    @JvmField val module: OffersFilterOrderModule,
    @JvmField val prinoNiaModelProvider: Provider<PrinoNiaModel>
) : Provider<OffersFilterOrderPresenter> {

    override fun get(): OffersFilterOrderPresenter {
        val filterOfferModel = prinoNiaModelProvider.get()
        return OffersFilterOrderPresenter(filterOfferModel)
    }
}
