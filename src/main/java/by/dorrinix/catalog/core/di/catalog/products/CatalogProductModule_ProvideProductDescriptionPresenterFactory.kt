/*
 * Builds a ProductDescriptionPresenter on demand from six injected dependency providers. Each call
 * to get() pulls one value from every provider and passes the values positionally into a new
 * presenter. The result is typed as Any, so a caller has to cast it back to the presenter type
 * before using it.
 */
package by.dorrinix.catalog.core.di.catalog.products

import android.content.Context
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.interactor.LanriLiaSubscriptionInteractor
import by.dorrinix.catalog.core.scheduler.SchedulerProviderV2
import by.dorrinix.catalog.core.storage.comparison.ComparisonStorage
import by.dorrinix.catalog.screen.checkout.checkout_address.BookmarkInteractor
import by.dorrinix.catalog.screen.product.pages.description.ProductDescriptionPresenter
import javax.inject.Provider

/**
 * The provider fields follow the presenter's argument order, so adding a dependency means changing
 * both this constructor list and the call in get().
 */
class CatalogProductModule_ProvideProductDescriptionPresenterFactory(
    val module: CatalogProductModule,
    val bookmarkInteractorProvider: Provider<BookmarkInteractor>,
    val schedulerProviderProvider: Provider<SchedulerProviderV2>,
    val contextProvider: Provider<Context>,
    val accountModelProvider: Provider<AccountModel>,
    val lanriLiaSubscriptionInteractorProvider: Provider<LanriLiaSubscriptionInteractor>,
    val comparisonStorageProvider: Provider<ComparisonStorage>,
) : Provider<Any> {

    /**
     * Kotlin evaluates the arguments left to right, so the providers are queried in this order;
     * the factory keeps nothing, so every call returns a distinct presenter.
     */
    override fun get(): Any = ProductDescriptionPresenter(
        bookmarkInteractorProvider.get(),
        schedulerProviderProvider.get(),
        contextProvider.get(),
        accountModelProvider.get(),
        lanriLiaSubscriptionInteractorProvider.get(),
        comparisonStorageProvider.get()
    )
}
