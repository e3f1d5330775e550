/*
 * Provider that builds a new BookmarksSynchronizer on each get() call from four stored dependency
 * providers, resolving each one only at that moment.
 */
package by.dorrinix.catalog.core.storage.bookmarks;

import android.content.Context;

import by.dorrinix.catalog.core.backend.BackendClient;
import by.dorrinix.catalog.core.backend.model.account.AccountModel;
import by.dorrinix.catalog.core.scheduler.SchedulerProviderV2;

import javax.inject.Provider;

public final class BookmarksSynchronizer_Factory implements Provider<BookmarksSynchronizer> {
  public final Provider<BackendClient> backendClientProvider;

  public final Provider<Context> contextProvider;

  public final Provider<SchedulerProviderV2> schedulerProvider;

  public final Provider<AccountModel> accountModelProvider;

  public BookmarksSynchronizer_Factory(
      Provider<BackendClient> backendClientProvider,
      Provider<Context> contextProvider,
      Provider<SchedulerProviderV2> schedulerProvider,
      Provider<AccountModel> accountModelProvider) {
    this.backendClientProvider = backendClientProvider;
    this.contextProvider = contextProvider;
    this.schedulerProvider = schedulerProvider;
    this.accountModelProvider = accountModelProvider;
  }

  @Override
  public BookmarksSynchronizer get() {
    // Arguments follow the constructor order: backend client, context, scheduler provider, account
    // model. The synchronizer keeps the application context, not the context passed here.
    return new BookmarksSynchronizer(
        backendClientProvider.get(),
        contextProvider.get(),
        schedulerProvider.get(),
        accountModelProvider.get());
  }
}
