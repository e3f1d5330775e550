/*
 * Produces the tellenix city search presenter from just two dependencies, a CheckoutDependencies2
 * instance and a scheduler provider, fetched in that order on every get call.
 */
package by.dorrinix.catalog.core.di.search_country_and_city

import by.dorrinix.catalog.core.interactor.CheckoutDependencies2
import app.rx.SchedulerProvider
import by.dorrinix.catalog.screen.tellenix.search.city.SearchCityPresenter

import javax.inject.Provider

/**
 * Builds the tellenix SearchCityPresenter, chosen by the import rather than the order-checkout one.
 */
class SearchCityModule_ProvideSearchCityPresenterFactory(val searchCityModule: SearchCityModule, val getTellenixCitiesInteractorProvider: Provider<CheckoutDependencies2>, val schedulerProviderV2Provider: Provider<SchedulerProvider>) : Provider<Any> {

    /**
     * Unlike the order-checkout variant, no network model is passed; each call constructs a new
     * presenter returned as Any.
     */
    override fun get(): Any {
        val getTellenixCitiesInteractor = getTellenixCitiesInteractorProvider.get()
        val schedulerProviderV2 = schedulerProviderV2Provider.get()
        return SearchCityPresenter(getTellenixCitiesInteractor, schedulerProviderV2)
    }
}
