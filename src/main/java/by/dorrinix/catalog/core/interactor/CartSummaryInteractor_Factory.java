/*
 * Supplies CartSummaryInteractor instances, combining a cart model and an account model fetched
 * from their providers on demand.
 */
package by.dorrinix.catalog.core.interactor;

import by.dorrinix.catalog.core.backend.model.account.AccountModel;
import by.dorrinix.catalog.core.backend.model.cart.CartModel;

import javax.inject.Provider;

public final class CartSummaryInteractor_Factory implements Provider<CartSummaryInteractor> {
  public final Provider<CartModel> cartModelProvider;

  public final Provider<AccountModel> accountModelProvider;

  /**
   * Only keeps the providers; no model is resolved until get runs, so building the factory itself
   * triggers no lookups.
   */
  public CartSummaryInteractor_Factory(
      Provider<CartModel> cartModelProvider, Provider<AccountModel> accountModelProvider) {
    this.cartModelProvider = cartModelProvider;
    this.accountModelProvider = accountModelProvider;
  }

  @Override
  public CartSummaryInteractor get() {
    return new CartSummaryInteractor(cartModelProvider.get(), accountModelProvider.get());
  }
}
