/*
 * Builds a BookmarksInteractor from account and catalog providers held since construction. Each
 * get() asks both providers again and returns a new interactor, so this factory keeps no instance
 * between calls and adds no caching.
 */
package by.dorrinix.catalog.screen.checkout.checkout_address.controller;

import by.dorrinix.catalog.core.backend.model.account.AccountModel;
import by.dorrinix.catalog.core.backend.model.catalog.CatalogModel;

import javax.inject.Provider;

public final class BookmarksInteractor_Factory implements Provider<BookmarksInteractor> {
  public final Provider<AccountModel> accountProvider;

  public final Provider<CatalogModel> catalogProvider;

  public BookmarksInteractor_Factory(
      Provider<AccountModel> accountProvider, Provider<CatalogModel> catalogProvider) {
    this.accountProvider = accountProvider;
    this.catalogProvider = catalogProvider;
  }

  @Override
  public BookmarksInteractor get() {
    return new BookmarksInteractor(accountProvider.get(), catalogProvider.get());
  }
}
