/*
 * Builds CheckoutFlowStateMapping objects from a CartPositionMapping and a PickupPointMapper. The
 * cart position mapping comes from its own provider, which may itself be a factory such as
 * CartPositionMapping_Factory.
 */
package by.dorrinix.catalog.core.mapping;

import app.cart.mapping.PickupPointMapper;
import javax.inject.Provider;

public final class CheckoutFlowStateMapping_Factory implements Provider {
  public final Provider<CartPositionMapping> cartPositionMappingProvider;

  public final Provider<PickupPointMapper> pickupPointsMappingProvider;

  public CheckoutFlowStateMapping_Factory(Provider<CartPositionMapping> cartPositionMappingProvider,
      Provider<PickupPointMapper> pickupPointsMappingProvider) {
    this.cartPositionMappingProvider = cartPositionMappingProvider;
    this.pickupPointsMappingProvider = pickupPointsMappingProvider;
  }

  @Override
  public Object get() {
    return new CheckoutFlowStateMapping(cartPositionMappingProvider.get(), pickupPointsMappingProvider.get());
  }
}
