/*
 * Supplies FakeDeliveryInteractor instances from the cart and account models; it is wired like the
 * cart-then-account factories and does not use the DeliveryModel that DeliveryInteractor_Factory
 * takes.
 */
package by.dorrinix.catalog.core.interactor;

import by.dorrinix.catalog.core.backend.model.account.AccountModel;
import by.dorrinix.catalog.core.backend.model.cart.CartModel;

import javax.inject.Provider;

public final class FakeDeliveryInteractor_Factory implements Provider<FakeDeliveryInteractor> {
  public final Provider<CartModel> cartModelProvider;

  public final Provider<AccountModel> accountModelProvider;

  public FakeDeliveryInteractor_Factory(
      Provider<CartModel> cartModelProvider, Provider<AccountModel> accountModelProvider) {
    this.cartModelProvider = cartModelProvider;
    this.accountModelProvider = accountModelProvider;
  }

  @Override
  public FakeDeliveryInteractor get() {
    // Returns a new interactor on every call.
    return new FakeDeliveryInteractor(cartModelProvider.get(), accountModelProvider.get());
  }
}
