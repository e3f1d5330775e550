/*
 * Supplies CancelDetachedOrderInteractor instances from a single CartModel provider; no account
 * model is needed.
 */
package by.dorrinix.catalog.core.interactor;

import by.dorrinix.catalog.core.backend.model.cart.CartModel;

import javax.inject.Provider;

public final class CancelDetachedOrderInteractor_Factory implements Provider<CancelDetachedOrderInteractor> {
  public final Provider<CartModel> cartModelProvider;

  public CancelDetachedOrderInteractor_Factory(Provider<CartModel> cartModelProvider) {
    this.cartModelProvider = cartModelProvider;
  }

  @Override
  public CancelDetachedOrderInteractor get() {
    // Every invocation wraps whatever the cart provider returns at call time in a new interactor.
    return new CancelDetachedOrderInteractor(cartModelProvider.get());
  }
}
