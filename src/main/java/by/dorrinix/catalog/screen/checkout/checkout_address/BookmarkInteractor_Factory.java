/*
 * Builds a BookmarkInteractor from three injected providers for account, catalog and bookmark
 * storage. The providers are held from construction, and nothing is created until get() is called.
 */
package by.dorrinix.catalog.screen.checkout.checkout_address;

import by.dorrinix.catalog.core.backend.model.account.AccountModel;
import by.dorrinix.catalog.core.backend.model.catalog.CatalogModel;
import by.dorrinix.catalog.core.storage.bookmarks.BookmarksStorage;

import javax.inject.Provider;

public final class BookmarkInteractor_Factory implements Provider<BookmarkInteractor> {
  public final Provider<AccountModel> accountProvider;

  public final Provider<CatalogModel> catalogProvider;

  public final Provider<BookmarksStorage> bookmarksStorageProvider;

  public BookmarkInteractor_Factory(
      Provider<AccountModel> accountProvider,
      Provider<CatalogModel> catalogProvider,
      Provider<BookmarksStorage> bookmarksStorageProvider) {
    this.accountProvider = accountProvider;
    this.catalogProvider = catalogProvider;
    this.bookmarksStorageProvider = bookmarksStorageProvider;
  }

  @Override
  public BookmarkInteractor get() {
    // Every call asks each provider again and constructs a new interactor, so no instance is
    // cached here; the argument order must match the BookmarkInteractor constructor.
    return new BookmarkInteractor(accountProvider.get(), catalogProvider.get(), bookmarksStorageProvider.get());
  }
}
