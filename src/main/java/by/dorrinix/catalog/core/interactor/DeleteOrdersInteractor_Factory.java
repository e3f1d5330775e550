/*
 * Supplies DeleteOrdersInteractor instances from account and cart model providers, in that order,
 * resolving neither until an instance is requested.
 */
package by.dorrinix.catalog.core.interactor;

import by.dorrinix.catalog.core.backend.model.account.AccountModel;
import by.dorrinix.catalog.core.backend.model.cart.CartModel;

import javax.inject.Provider;

public final class DeleteOrdersInteractor_Factory implements Provider<DeleteOrdersInteractor> {
  public final Provider<AccountModel> accountModelProvider;

  public final Provider<CartModel> cartModelProvider;

  public DeleteOrdersInteractor_Factory(
      Provider<AccountModel> accountModelProvider, Provider<CartModel> cartModelProvider) {
    this.accountModelProvider = accountModelProvider;
    this.cartModelProvider = cartModelProvider;
  }

  @Override
  public DeleteOrdersInteractor get() {
    // Both dependencies are fetched anew for each call, account first, and passed by position to a
    // new interactor.
    return new DeleteOrdersInteractor(accountModelProvider.get(), cartModelProvider.get());
  }
}
