package by.dorrinix.catalog.core.backend.model.firebase_db;

import by.dorrinix.catalog.core.mapping.DeliveryTownMapping;
import by.dorrinix.catalog.core.storage.delivery.DeliveryStorage;

import javax.inject.Provider;

/**
 * Pairs the delivery town mapping with delivery storage for FirebaseDBModel. A new model is built
 * on each get().
 */
public final class FirebaseDBModel_Factory implements Provider {
  private final Provider<DeliveryTownMapping> mappingProvider;

  private final Provider<DeliveryStorage> deliveryStorageProvider;

  public FirebaseDBModel_Factory(Provider<DeliveryTownMapping> mappingProvider,
      Provider<DeliveryStorage> deliveryStorageProvider) {
    this.mappingProvider = mappingProvider;
    this.deliveryStorageProvider = deliveryStorageProvider;
  }

  @Override
  public FirebaseDBModel get() {
    return newInstance(mappingProvider.get(), deliveryStorageProvider.get());
  }

  public static FirebaseDBModel_Factory create(Provider<DeliveryTownMapping> mappingProvider,
      Provider<DeliveryStorage> deliveryStorageProvider) {
    return new FirebaseDBModel_Factory(mappingProvider, deliveryStorageProvider);
  }

  /**
   * Parameter order mirrors the FirebaseDBModel constructor, so keep the two in step if either
   * changes.
   */
  public static FirebaseDBModel newInstance(DeliveryTownMapping mapping,
      DeliveryStorage deliveryStorage) {
    return new FirebaseDBModel(mapping, deliveryStorage);
  }
}
