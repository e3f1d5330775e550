/*
 * Creates a SearchPresenter on demand from six injected providers. Each call to get pulls one
 * value from every dependency provider, in the order the constructor takes them, and passes them
 * positionally to a new presenter. The result is typed as Any, so callers must cast it to
 * SearchPresenter before use.
 */
package by.dorrinix.catalog.core.di.search

import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.network.NetworkModel
import by.dorrinix.catalog.core.interactor.SearchProductsInteractor
import by.dorrinix.catalog.core.scheduler.SchedulerProviderV2
import by.dorrinix.catalog.core.storage.search.SearchHistoryStorage
import by.dorrinix.catalog.screen.checkout.checkout_address.BookmarkInteractor
import by.dorrinix.catalog.screen.search.SearchPresenter

import javax.inject.Provider

class SearchModule_ProvidePresenterFactory(val searchModule: SearchModule, val searchProductsInteractorProvider: Provider<SearchProductsInteractor>, val bookmarkInteractorProvider: Provider<BookmarkInteractor>, val schedulerProviderV2Provider: Provider<SchedulerProviderV2>, val networkModelProvider: Provider<NetworkModel>, val accountModelProvider: Provider<AccountModel>, val searchHistoryStorageProvider: Provider<SearchHistoryStorage>) : Provider<Any> {

    /**
     * Nothing is cached here, so two calls give two separate presenters; whether their
     * dependencies are shared depends on the providers passed in.
     */
    override fun get(): Any {
        val searchProductsInteractor = searchProductsInteractorProvider.get()
        val bookmarkInteractor = bookmarkInteractorProvider.get()
        val schedulerProviderV2 = schedulerProviderV2Provider.get()
        val networkModel = networkModelProvider.get()
        val accountModel = accountModelProvider.get()
        val searchHistoryStorage = searchHistoryStorageProvider.get()
        return SearchPresenter(searchProductsInteractor, bookmarkInteractor, schedulerProviderV2, networkModel, accountModel, searchHistoryStorage)
    }
}
