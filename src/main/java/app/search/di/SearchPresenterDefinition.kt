/*
 * Tells Koin how to create a SearchPresenter by resolving each of its nine constructor arguments
 * from the container by type.
 */
package app.search.di

import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.network.NetworkModel
import by.dorrinix.catalog.core.interactor.CatalogSearchInteractor
import by.dorrinix.catalog.core.storage.bookmarks.BookmarksStorage
import by.dorrinix.catalog.core.storage.search.SearchHistoryStorage
import by.dorrinix.catalog.screen.checkout.checkout_address.BookmarkInteractor
import by.dorrinix.catalog.screen.search.SearchPresenter
import by.dorrinix.catalog.util.ComparisonPrefs
import comparison.storage.ComparisonStorage
import org.koin.core.definition.Definition
import app.rx.SchedulerProvider

/**
 * Arguments are passed by position, so their order must match the SearchPresenter constructor.
 * Each get throws at creation time if its type has no definition in the loaded modules or the
 * current scope.
 */
val SearchPresenterDefinition: Definition<SearchPresenter> = {
    SearchPresenter(
        get<CatalogSearchInteractor>(),
        get<BookmarkInteractor>(),
        get<SchedulerProvider>(),
        get<NetworkModel>(),
        get<AccountModel>(),
        get<SearchHistoryStorage>(),
        get<ComparisonPrefs>(),
        get<ComparisonStorage>(),
        get<BookmarksStorage>()
    )
}
