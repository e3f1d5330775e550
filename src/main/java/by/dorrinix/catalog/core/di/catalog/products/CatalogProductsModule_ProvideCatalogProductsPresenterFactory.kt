/*
 * Builds a CatalogProductsPresenter from six dependency providers each time get() is called. The
 * providers are read in declaration order and their values passed positionally, so the order of
 * the arguments in get() must keep matching the presenter's constructor. The returned value is
 * typed as Any.
 */
package by.dorrinix.catalog.core.di.catalog.products

import by.dorrinix.catalog.core.backend.model.FiltersCatalogStorage
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.catalog.CatalogModel
import by.dorrinix.catalog.core.backend.model.review.ReviewModel
import by.dorrinix.catalog.core.scheduler.SchedulerProviderV2
import by.dorrinix.catalog.screen.checkout.checkout_address.BookmarkInteractor
import by.dorrinix.catalog.screen.products.catalog.CatalogProductsPresenter
import javax.inject.Provider

/**
 * Each provider is queried once per get(). Whether repeated calls share the same catalog model or
 * filter storage depends on how each Provider is bound.
 */
class CatalogProductsModule_ProvideCatalogProductsPresenterFactory(
    val module: CatalogProductsModule,
    val catalogModelProvider: Provider<CatalogModel>,
    val filtersCatalogStorageProvider: Provider<FiltersCatalogStorage>,
    val schedulerProviderProvider: Provider<SchedulerProviderV2>,
    val reviewModelProvider: Provider<ReviewModel>,
    val bookmarkInteractorProvider: Provider<BookmarkInteractor>,
    val accountModelProvider: Provider<AccountModel>,
) : Provider<Any> {

    /**
     * A fresh presenter is constructed on every call; the factory keeps no reference to it.
     */
    override fun get(): Any = CatalogProductsPresenter(
        catalogModelProvider.get(),
        filtersCatalogStorageProvider.get(),
        schedulerProviderProvider.get(),
        reviewModelProvider.get(),
        bookmarkInteractorProvider.get(),
        accountModelProvider.get()
    )
}
