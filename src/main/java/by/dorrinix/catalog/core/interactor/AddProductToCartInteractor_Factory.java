/*
 * Supplies AddProductToCartInteractor instances, backing each with a CartModelCoroutines rather
 * than the CartModel the neighbouring cart factories take, plus an AccountModel.
 */
package by.dorrinix.catalog.core.interactor;

import by.dorrinix.catalog.core.backend.model.account.AccountModel;
import by.dorrinix.catalog.core.backend.model.cart.CartModelCoroutines;

import javax.inject.Provider;

public final class AddProductToCartInteractor_Factory implements Provider<AddProductToCartInteractor> {
  public final Provider<CartModelCoroutines> cartModelProvider;

  public final Provider<AccountModel> accountModelProvider;

  public AddProductToCartInteractor_Factory(
      Provider<CartModelCoroutines> cartModelProvider, Provider<AccountModel> accountModelProvider) {
    this.cartModelProvider = cartModelProvider;
    this.accountModelProvider = accountModelProvider;
  }

  @Override
  public AddProductToCartInteractor get() {
    // Each call asks both providers once, cart first then account, and returns a fresh interactor;
    // nothing is cached between calls.
    return new AddProductToCartInteractor(cartModelProvider.get(), accountModelProvider.get());
  }
}
