/*
 * Supplies DeleteProductInteractor instances, combining the cart model with the account model on
 * every request.
 */
package by.dorrinix.catalog.core.interactor;

import by.dorrinix.catalog.core.backend.model.account.AccountModel;
import by.dorrinix.catalog.core.backend.model.cart.CartModel;

import javax.inject.Provider;

public final class DeleteProductInteractor_Factory implements Provider<DeleteProductInteractor> {
  public final Provider<CartModel> cartModelProvider;

  public final Provider<AccountModel> accountModelProvider;

  public DeleteProductInteractor_Factory(
      Provider<CartModel> cartModelProvider, Provider<AccountModel> accountModelProvider) {
    this.cartModelProvider = cartModelProvider;
    this.accountModelProvider = accountModelProvider;
  }

  @Override
  public DeleteProductInteractor get() {
    // The cart provider is asked before the account provider; a failure in either stops
    // construction and propagates to the caller.
    return new DeleteProductInteractor(cartModelProvider.get(), accountModelProvider.get());
  }
}
