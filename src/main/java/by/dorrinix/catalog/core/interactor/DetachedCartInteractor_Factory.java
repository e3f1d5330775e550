/*
 * Supplies DetachedCartInteractor instances from a CartModel and a CartPositionMapping, without
 * any account model.
 */
package by.dorrinix.catalog.core.interactor;

import by.dorrinix.catalog.core.backend.model.cart.CartModel;
import by.dorrinix.catalog.core.mapping.CartPositionMapping;

import javax.inject.Provider;

public final class DetachedCartInteractor_Factory implements Provider<DetachedCartInteractor> {
  public final Provider<CartModel> cartModelProvider;

  public final Provider<CartPositionMapping> cartPositionMappingProvider;

  /**
   * The two provider types differ, so passing them in the wrong order is rejected at compile time.
   */
  public DetachedCartInteractor_Factory(
      Provider<CartModel> cartModelProvider,
      Provider<CartPositionMapping> cartPositionMappingProvider) {
    this.cartModelProvider = cartModelProvider;
    this.cartPositionMappingProvider = cartPositionMappingProvider;
  }

  @Override
  public DetachedCartInteractor get() {
    // Each call creates a new interactor from both providers.
    return new DetachedCartInteractor(cartModelProvider.get(), cartPositionMappingProvider.get());
  }
}
