/*
 * Supplies FirebaseDBModel objects wired with a delivery town mapper, delivery storage and a
 * NetworkModel. Each call to get() asks all three providers afresh and builds a new model through
 * newInstance. The constructor and create only store the providers, so nothing is resolved until
 * get() runs.
 */
package by.dorrinix.catalog.core.backend.model.firebase_db;

import app.cart.mapping.DeliveryTownMapper;
import by.dorrinix.catalog.core.backend.model.network.NetworkModel;
import app.delivery.DeliveryStorage;

import javax.inject.Provider;

public final class FirebaseDBModel_Factory implements Provider {
  private final Provider<DeliveryTownMapper> mappingProvider;

  private final Provider<DeliveryStorage> deliveryStorageProvider;

  private final Provider<NetworkModel> networkModelProvider;

  public FirebaseDBModel_Factory(Provider<DeliveryTownMapper> mappingProvider,
      Provider<DeliveryStorage> deliveryStorageProvider, Provider<NetworkModel> networkModelProvider) {
    this.mappingProvider = mappingProvider;
    this.deliveryStorageProvider = deliveryStorageProvider;
    this.networkModelProvider = networkModelProvider;
  }

  @Override
  public FirebaseDBModel get() {
    // Resolution happens here rather than in the constructor, which lets the factory exist before
    // its dependencies can be produced.
    return newInstance(mappingProvider.get(), deliveryStorageProvider.get(), networkModelProvider.get());
  }

  public static FirebaseDBModel_Factory create(Provider<DeliveryTownMapper> mappingProvider,
      Provider<DeliveryStorage> deliveryStorageProvider, Provider<NetworkModel> networkModelProvider) {
    return new FirebaseDBModel_Factory(mappingProvider, deliveryStorageProvider, networkModelProvider);
  }

  /**
   * Arguments go to the FirebaseDBModel constructor in the same order they are received.
   */
  public static FirebaseDBModel newInstance(DeliveryTownMapper mapping,
      DeliveryStorage deliveryStorage, NetworkModel networkModel) {
    return new FirebaseDBModel(mapping, deliveryStorage, networkModel);
  }
}
