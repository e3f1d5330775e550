/*
 * Supplies a new order-checkout city search presenter each time get is invoked. It resolves a city
 * interactor, a scheduler provider and a network model from their providers and passes them in
 * that constructor order.
 */
package by.dorrinix.catalog.core.di.search_city

import by.dorrinix.catalog.core.backend.model.network.NetworkModel
import by.dorrinix.catalog.core.interactor.CityInteractor
import app.rx.SchedulerProvider
import by.dorrinix.catalog.screen.order_checkout.city.SearchCityPresenter

import javax.inject.Provider

/**
 * Builds the order-checkout SearchCityPresenter; a class with the same simple name exists in the
 * tellenix package.
 */
class SearchCityModule_ProvideSearchCityPresenterFactory(val searchCityModule: SearchCityModule, val getCitiesInteractorProvider: Provider<CityInteractor>, val schedulerProviderV2Provider: Provider<SchedulerProvider>, val networkModelProvider: Provider<NetworkModel>) : Provider<Any> {

    /**
     * Returns Any, so the caller must cast; a new instance is built on every call with no caching.
     */
    override fun get(): Any {
        val getCitiesInteractor = getCitiesInteractorProvider.get()
        val schedulers = schedulerProviderV2Provider.get()
        val networkModel = networkModelProvider.get()
        return SearchCityPresenter(getCitiesInteractor, schedulers, networkModel)
    }
}
