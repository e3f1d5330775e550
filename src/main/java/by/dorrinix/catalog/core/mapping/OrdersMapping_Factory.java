/*
 * Builds OrdersMapping objects from a PickupPointMapper and an AccountModel, each taken from its
 * provider at the moment get() runs.
 */
package by.dorrinix.catalog.core.mapping;

import by.dorrinix.catalog.core.backend.model.account.AccountModel;

import app.cart.mapping.PickupPointMapper;
import javax.inject.Provider;

public final class OrdersMapping_Factory implements Provider {
  public final Provider<PickupPointMapper> pickupPointsMappingProvider;

  public final Provider<AccountModel> accountModelProvider;

  public OrdersMapping_Factory(Provider<PickupPointMapper> pickupPointsMappingProvider,
      Provider<AccountModel> accountModelProvider) {
    this.pickupPointsMappingProvider = pickupPointsMappingProvider;
    this.accountModelProvider = accountModelProvider;
  }

  @Override
  public Object get() {
    return new OrdersMapping(pickupPointsMappingProvider.get(), accountModelProvider.get());
  }
}
