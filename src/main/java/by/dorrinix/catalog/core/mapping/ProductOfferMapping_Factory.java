/*
 * Produces ProductOfferMapping objects from a PickupPointMapper and a SuccessRatingMapper. Both
 * mappers are fetched from their providers only when get() is called.
 */
package by.dorrinix.catalog.core.mapping;

import app.cart.mapping.PickupPointMapper;
import app.cart.mapping.SuccessRatingMapper;
import javax.inject.Provider;

public final class ProductOfferMapping_Factory implements Provider {
  public final Provider<PickupPointMapper> pickupPointsMappingProvider;

  public final Provider<SuccessRatingMapper> shopSuccessRatingMappingProvider;

  public ProductOfferMapping_Factory(Provider<PickupPointMapper> pickupPointsMappingProvider,
      Provider<SuccessRatingMapper> shopSuccessRatingMappingProvider) {
    this.pickupPointsMappingProvider = pickupPointsMappingProvider;
    this.shopSuccessRatingMappingProvider = shopSuccessRatingMappingProvider;
  }

  @Override
  public Object get() {
    return new ProductOfferMapping(pickupPointsMappingProvider.get(), shopSuccessRatingMappingProvider.get());
  }
}
