/*
 * Supplies ChangeProductQuantityInteractor instances built from the cart and account models, with
 * the same cart-then-account wiring as CartSummaryInteractor_Factory.
 */
package by.dorrinix.catalog.core.interactor;

import by.dorrinix.catalog.core.backend.model.account.AccountModel;
import by.dorrinix.catalog.core.backend.model.cart.CartModel;

import javax.inject.Provider;

public final class ChangeProductQuantityInteractor_Factory implements Provider<ChangeProductQuantityInteractor> {
  public final Provider<CartModel> cartModelProvider;

  public final Provider<AccountModel> accountModelProvider;

  public ChangeProductQuantityInteractor_Factory(
      Provider<CartModel> cartModelProvider, Provider<AccountModel> accountModelProvider) {
    this.cartModelProvider = cartModelProvider;
    this.accountModelProvider = accountModelProvider;
  }

  @Override
  public ChangeProductQuantityInteractor get() {
    // Each call yields a separate interactor whose two models come from new get calls on the
    // providers.
    return new ChangeProductQuantityInteractor(cartModelProvider.get(), accountModelProvider.get());
  }
}
