/*
 * Builds bookmarks presenters on demand. The factory holds one javax.inject Provider per presenter
 * dependency, pulls a value from each when asked, and passes them by position to the
 * AlleFenPresenter constructor.
 */
package by.dorrinix.catalog.core.di.bookmarks

import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.scheduler.SchedulerProviderV2
import by.dorrinix.catalog.core.storage.bookmarks.BookmarksStorage
import by.dorrinix.catalog.screen.bookmarks.AlleFenPresenter
import by.dorrinix.catalog.screen.checkout.checkout_address.BookmarkInteractor
import by.dorrinix.catalog.screen.checkout.checkout_address.controller.BookmarksInteractor

import javax.inject.Provider

/**
 * The field named mCatalogModelProvider supplies an AccountModel. BookmarksInteractor and
 * BookmarkInteractor are separate types imported from different packages.
 */
class BookmarksModule_ProvideBookmarksPresenterFactory(
  val module: BookmarksModule,
  val mCatalogModelProvider: Provider<AccountModel>,
  val mBookmarksStorageProvider: Provider<BookmarksStorage>,
  val mBookmarksInteractorProvider: Provider<BookmarksInteractor>,
  val mBookmarkInteractorProvider: Provider<BookmarkInteractor>,
  val mSchedulerProviderV2Provider: Provider<SchedulerProviderV2>
) : Provider<AlleFenPresenter> {
  /**
   * Each call builds a new presenter, querying the providers left to right; if any of them throws,
   * the exception escapes and nothing is built.
   */
  override fun get(): AlleFenPresenter = AlleFenPresenter(
      mCatalogModelProvider.get(), mBookmarksStorageProvider.get(),
      mBookmarksInteractorProvider.get(), mBookmarkInteractorProvider.get(),
      mSchedulerProviderV2Provider.get())
}
