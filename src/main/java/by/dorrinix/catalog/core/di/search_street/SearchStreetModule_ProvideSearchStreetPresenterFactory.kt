/*
 * Creates the order-checkout street search presenter from a StreetRepository, a scheduler provider
 * and a network model, read from their providers in that order on every get call.
 */
package by.dorrinix.catalog.core.di.search_street

import by.dorrinix.catalog.core.backend.model.network.NetworkModel
import app.rx.SchedulerProvider
import by.dorrinix.catalog.screen.order_checkout.street.StreetRepository
import by.dorrinix.catalog.screen.order_checkout.street.SearchStreetPresenter

import javax.inject.Provider

class SearchStreetModule_ProvideSearchStreetPresenterFactory(val searchStreetModule: SearchStreetModule, val getStreetInteractorProvider: Provider<StreetRepository>, val schedulerProviderV2Provider: Provider<SchedulerProvider>, val networkModelProvider: Provider<NetworkModel>) : Provider<Any> {

    /**
     * getStreetInteractorProvider yields a StreetRepository, which becomes the presenter's first
     * argument; the result is a new instance typed as Any.
     */
    override fun get(): Any {
        val getStreetInteractor = getStreetInteractorProvider.get()
        val schedulerProviderV2 = schedulerProviderV2Provider.get()
        val networkModel = networkModelProvider.get()
        return SearchStreetPresenter(getStreetInteractor, schedulerProviderV2, networkModel)
    }
}
