/*
 * Provider that builds a new UserDataSynchronizer on each get() call, pulling its four
 * dependencies from the providers given to the constructor. The constructor only stores those
 * providers and resolves nothing. Each get() asks every provider again, so whether two
 * synchronizers share a dependency depends on what those providers return.
 */
package by.dorrinix.catalog.core.storage;

import by.dorrinix.catalog.core.scheduler.SchedulerProviderV2;
import by.dorrinix.catalog.core.storage.bookmarks.BookmarksSynchronizer;
import by.dorrinix.catalog.core.storage.cart.CartSynchronizer;
import by.dorrinix.catalog.core.storage.second.SecondSynchronizer;

import javax.inject.Provider;

public final class UserDataSynchronizer_Factory implements Provider<UserDataSynchronizer> {
  public final Provider<SecondSynchronizer> secondSynchronizerProvider;

  public final Provider<CartSynchronizer> cartSynchronizerProvider;

  public final Provider<SchedulerProviderV2> schedulerProvider;

  public final Provider<BookmarksSynchronizer> bookmarksSynchronizerProvider;

  public UserDataSynchronizer_Factory(
      Provider<SecondSynchronizer> secondSynchronizerProvider,
      Provider<CartSynchronizer> cartSynchronizerProvider,
      Provider<SchedulerProviderV2> schedulerProvider,
      Provider<BookmarksSynchronizer> bookmarksSynchronizerProvider) {
    this.secondSynchronizerProvider = secondSynchronizerProvider;
    this.cartSynchronizerProvider = cartSynchronizerProvider;
    this.schedulerProvider = schedulerProvider;
    this.bookmarksSynchronizerProvider = bookmarksSynchronizerProvider;
  }

  @Override
  public UserDataSynchronizer get() {
    // Argument order must match the UserDataSynchronizer constructor: second, cart and scheduler
    // provider, then bookmarks synchronizer.
    return new UserDataSynchronizer(
        secondSynchronizerProvider.get(),
        cartSynchronizerProvider.get(),
        schedulerProvider.get(),
        bookmarksSynchronizerProvider.get());
  }
}
