/*
 * Supplies CancelOrderInteractor instances from account and cart model providers, taking the
 * account first, the reverse of most cart factories here.
 */
package by.dorrinix.catalog.core.interactor;

import by.dorrinix.catalog.core.backend.model.account.AccountModel;
import by.dorrinix.catalog.core.backend.model.cart.CartModel;

import javax.inject.Provider;

public final class CancelOrderInteractor_Factory implements Provider<CancelOrderInteractor> {
  public final Provider<AccountModel> accountModelProvider;

  public final Provider<CartModel> cartModelProvider;

  public CancelOrderInteractor_Factory(
      Provider<AccountModel> accountModelProvider,
      Provider<CartModel> cartModelProvider) {
    this.accountModelProvider = accountModelProvider;
    this.cartModelProvider = cartModelProvider;
  }

  @Override
  public CancelOrderInteractor get() {
    // Both providers are asked once per call, account first, and the results go straight into a
    // new interactor.
    return new CancelOrderInteractor(accountModelProvider.get(), cartModelProvider.get());
  }
}
