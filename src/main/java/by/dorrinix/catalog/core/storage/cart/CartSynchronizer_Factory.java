/*
 * Provider that builds a new CartSynchronizer on each get() call, asking each of its four stored
 * providers for a dependency only then. Whether those dependencies are shared between
 * synchronizers depends on the providers supplied.
 */
package by.dorrinix.catalog.core.storage.cart;

import by.dorrinix.catalog.core.backend.model.account.AccountModel;
import by.dorrinix.catalog.core.interactor.CartSummaryInteractor;
import by.dorrinix.catalog.core.scheduler.SchedulerProviderV2;

import javax.inject.Provider;

public final class CartSynchronizer_Factory implements Provider<CartSynchronizer> {
  public final Provider<CartSummaryInteractor> cartSummaryInteractorProvider;

  public final Provider<CartStorage> cartStorageProvider;

  public final Provider<AccountModel> accountModelProvider;

  public final Provider<SchedulerProviderV2> schedulerProvider;

  public CartSynchronizer_Factory(
      Provider<CartSummaryInteractor> cartSummaryInteractorProvider,
      Provider<CartStorage> cartStorageProvider,
      Provider<AccountModel> accountModelProvider,
      Provider<SchedulerProviderV2> schedulerProvider) {
    this.cartSummaryInteractorProvider = cartSummaryInteractorProvider;
    this.cartStorageProvider = cartStorageProvider;
    this.accountModelProvider = accountModelProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public CartSynchronizer get() {
    // Argument order must match the CartSynchronizer constructor: cart summary interactor, cart
    // storage, account model, scheduler provider.
    return new CartSynchronizer(
        cartSummaryInteractorProvider.get(),
        cartStorageProvider.get(),
        accountModelProvider.get(),
        schedulerProvider.get());
  }
}
