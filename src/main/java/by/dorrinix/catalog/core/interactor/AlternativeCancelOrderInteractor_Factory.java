/*
 * Supplies AlternativeCancelOrderInteractor instances from a CartModel provider and an
 * AccountModel provider, resolving both only when get is called.
 */
package by.dorrinix.catalog.core.interactor;

import by.dorrinix.catalog.core.backend.model.account.AccountModel;
import by.dorrinix.catalog.core.backend.model.cart.CartModel;

import javax.inject.Provider;

public final class AlternativeCancelOrderInteractor_Factory implements Provider<AlternativeCancelOrderInteractor> {
  public final Provider<CartModel> cartModelProvider;

  public final Provider<AccountModel> accountModelProvider;

  /**
   * Stores the providers without null checks, so a null provider surfaces as a
   * NullPointerException at the first get call rather than here.
   */
  public AlternativeCancelOrderInteractor_Factory(
      Provider<CartModel> cartModelProvider, Provider<AccountModel> accountModelProvider) {
    this.cartModelProvider = cartModelProvider;
    this.accountModelProvider = accountModelProvider;
  }

  @Override
  public AlternativeCancelOrderInteractor get() {
    return new AlternativeCancelOrderInteractor(cartModelProvider.get(), accountModelProvider.get());
  }
}
