/*
 * Creates the tellenix country search presenter by pulling a PaygateInteractor and a scheduler
 * provider from their providers and handing them to the constructor in that order.
 */
package by.dorrinix.catalog.core.di.search_country_and_city

import by.dorrinix.catalog.core.interactor.PaygateInteractor
import app.rx.SchedulerProvider
import by.dorrinix.catalog.screen.tellenix.search.country.SearchCountryPresenter

import javax.inject.Provider

/**
 * Builds the tellenix SearchCountryPresenter from an interactor and schedulers only.
 */
class SearchCountryModule_ProvideSearchCountryPresenterFactory(val searchCountryModule: SearchCountryModule, val getCountryInteractorProvider: Provider<PaygateInteractor>, val schedulerProviderV2Provider: Provider<SchedulerProvider>) : Provider<Any> {

    /**
     * Every call yields a distinct presenter typed as Any, so callers cast before use.
     */
    override fun get(): Any {
        val getCountryInteractor = getCountryInteractorProvider.get()
        val schedulerProviderV2 = schedulerProviderV2Provider.get()
        return SearchCountryPresenter(getCountryInteractor, schedulerProviderV2)
    }
}
