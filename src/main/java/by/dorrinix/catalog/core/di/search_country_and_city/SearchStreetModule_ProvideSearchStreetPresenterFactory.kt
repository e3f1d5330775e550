/*
 * Creates a street search presenter from a PaymentContext and a scheduler provider, each fetched
 * once per get call and passed positionally to the constructor.
 */
package by.dorrinix.catalog.core.di.search_country_and_city

import by.dorrinix.catalog.core.interactor.PaymentContext
import app.rx.SchedulerProvider
import by.dorrinix.catalog.screen.tellenix.search.street.SearchStreetPresenter

import javax.inject.Provider

/**
 * Builds the tellenix SearchStreetPresenter, not the order-checkout class of the same name.
 */
class SearchStreetModule_ProvideSearchStreetPresenterFactory(val searchStreetModule: SearchStreetModule, val getTellenixStreetsInteractorProvider: Provider<PaymentContext>, val schedulerProviderV2Provider: Provider<SchedulerProvider>) : Provider<Any> {

    /**
     * No network model is involved here, in contrast to the order-checkout street factory; the new
     * presenter is returned as Any.
     */
    override fun get(): Any {
        val getTellenixStreetsInteractor = getTellenixStreetsInteractorProvider.get()
        val schedulerProviderV2 = schedulerProviderV2Provider.get()
        return SearchStreetPresenter(getTellenixStreetsInteractor, schedulerProviderV2)
    }
}
