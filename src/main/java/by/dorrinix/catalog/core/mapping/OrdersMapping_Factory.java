package by.dorrinix.catalog.core.mapping;

import by.dorrinix.catalog.core.backend.model.account.AccountModel;

import javax.inject.Provider;

public final class OrdersMapping_Factory implements Provider {
  public final Provider<PickupPointsMapping> pickupPointsMappingProvider;

  public final Provider<AccountModel> accountModelProvider;

  public OrdersMapping_Factory(Provider<PickupPointsMapping> pickupPointsMappingProvider,
      Provider<AccountModel> accountModelProvider) {
    this.pickupPointsMappingProvider = pickupPointsMappingProvider;
    this.accountModelProvider = accountModelProvider;
  }

  @Override
  public Object get() {
    // A new OrdersMapping per call. The pickup-point mapping is resolved first, then the account
    // model, matching constructor order.
    return new OrdersMapping(pickupPointsMappingProvider.get(), accountModelProvider.get());
  }
}
