/*
 * Creates CartPositionMapping instances from a Context, a PickupPointMapper and a
 * SuccessRatingMapper. The two mapper fields are named after mappings rather than their types, so
 * the positional wiring in get() is what ties each provider to its constructor argument.
 */
package by.dorrinix.catalog.core.mapping;

import android.content.Context;

import app.cart.mapping.PickupPointMapper;
import app.cart.mapping.SuccessRatingMapper;
import javax.inject.Provider;

public final class CartPositionMapping_Factory implements Provider {
  public final Provider<Context> contextProvider;

  public final Provider<PickupPointMapper> pickupPointsMappingProvider;

  public final Provider<SuccessRatingMapper> shopSuccessRatingMappingProvider;

  public CartPositionMapping_Factory(Provider<Context> contextProvider,
      Provider<PickupPointMapper> pickupPointsMappingProvider,
      Provider<SuccessRatingMapper> shopSuccessRatingMappingProvider) {
    this.contextProvider = contextProvider;
    this.pickupPointsMappingProvider = pickupPointsMappingProvider;
    this.shopSuccessRatingMappingProvider = shopSuccessRatingMappingProvider;
  }

  @Override
  public Object get() {
    return new CartPositionMapping(contextProvider.get(), pickupPointsMappingProvider.get(), shopSuccessRatingMappingProvider.get());
  }
}
