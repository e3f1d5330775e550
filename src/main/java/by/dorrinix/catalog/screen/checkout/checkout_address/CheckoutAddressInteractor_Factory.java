/*
 * Builds a CheckoutAddressInteractor from a cart provider and an account provider held since
 * construction. Each get() queries both providers and creates a new interactor, passing cart first
 * and account second as the constructor expects.
 */
package by.dorrinix.catalog.screen.checkout.checkout_address;

import by.dorrinix.catalog.core.backend.model.account.AccountModel;
import by.dorrinix.catalog.core.backend.model.cart.CartModel;

import javax.inject.Provider;

public final class CheckoutAddressInteractor_Factory implements Provider<CheckoutAddressInteractor> {
  public final Provider<CartModel> cartProvider;

  public final Provider<AccountModel> accountProvider;

  public CheckoutAddressInteractor_Factory(
      Provider<CartModel> cartProvider, Provider<AccountModel> accountProvider) {
    this.cartProvider = cartProvider;
    this.accountProvider = accountProvider;
  }

  @Override
  public CheckoutAddressInteractor get() {
    return new CheckoutAddressInteractor(cartProvider.get(), accountProvider.get());
  }
}
