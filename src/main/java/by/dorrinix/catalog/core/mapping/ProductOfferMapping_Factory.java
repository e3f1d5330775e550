package by.dorrinix.catalog.core.mapping;

import javax.inject.Provider;

public final class ProductOfferMapping_Factory implements Provider {
  public final Provider<PickupPointsMapping> pickupPointsMappingProvider;

  public final Provider<ShopSuccessRatingMapping> shopSuccessRatingMappingProvider;

  public ProductOfferMapping_Factory(Provider<PickupPointsMapping> pickupPointsMappingProvider,
      Provider<ShopSuccessRatingMapping> shopSuccessRatingMappingProvider) {
    this.pickupPointsMappingProvider = pickupPointsMappingProvider;
    this.shopSuccessRatingMappingProvider = shopSuccessRatingMappingProvider;
  }

  @Override
  public Object get() {
    // Builds a fresh ProductOfferMapping on each call from the two sub-mapping providers, pickup
    // points before shop success rating.
    return new ProductOfferMapping(pickupPointsMappingProvider.get(), shopSuccessRatingMappingProvider.get());
  }
}
