/*
 * Creates an OfferMapping from one PickupPointMapper provider; every get() builds a new mapping
 * and asks the provider for the mapper again.
 */
package by.dorrinix.catalog.core.mapping;

import app.cart.mapping.PickupPointMapper;
import javax.inject.Provider;

public final class OfferMapping_Factory implements Provider {
  public final Provider<PickupPointMapper> pickupPointsMappingProvider;

  public OfferMapping_Factory(Provider<PickupPointMapper> pickupPointsMappingProvider) {
    this.pickupPointsMappingProvider = pickupPointsMappingProvider;
  }

  @Override
  public Object get() {
    return new OfferMapping(pickupPointsMappingProvider.get());
  }
}
