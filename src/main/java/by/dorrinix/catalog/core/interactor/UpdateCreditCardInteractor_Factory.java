/*
 * Produces UpdateCreditCardInteractor objects from an AccountModel and a CartModel, both pulled
 * from their providers each time get() is called.
 */
package by.dorrinix.catalog.core.interactor;

import by.dorrinix.catalog.core.backend.model.account.AccountModel;
import by.dorrinix.catalog.core.backend.model.cart.CartModel;

import javax.inject.Provider;

public final class UpdateCreditCardInteractor_Factory implements Provider {
  public final Provider<AccountModel> accountModelProvider;

  public final Provider<CartModel> cartModelProvider;

  public UpdateCreditCardInteractor_Factory(Provider<AccountModel> accountModelProvider,
      Provider<CartModel> cartModelProvider) {
    this.accountModelProvider = accountModelProvider;
    this.cartModelProvider = cartModelProvider;
  }

  @Override
  public Object get() {
    return new UpdateCreditCardInteractor(accountModelProvider.get(), cartModelProvider.get());
  }
}
