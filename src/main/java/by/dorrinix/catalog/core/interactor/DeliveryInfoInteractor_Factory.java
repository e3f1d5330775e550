package by.dorrinix.catalog.core.interactor;

import by.dorrinix.catalog.core.backend.model.cart.CartModel;
import app.cart.mapping.DeliveryInfoMapper;
import app.cart.mapping.PickupPointMapper;
import app.delivery.DeliveryStorage;

import javax.inject.Provider;

/**
 * Takes no account model and builds from the cart model, the pickup-point mapping,
 * DeliveryStorage and the price mapper.
 */
public final class DeliveryInfoInteractor_Factory implements Provider<DeliveryInfoInteractor> {
  public final Provider<CartModel> cartModelProvider;

  public final Provider<PickupPointMapper> pickupPointsMappingProvider;

  public final Provider<DeliveryStorage> deliveryStorageProvider;

  public final Provider<DeliveryInfoMapper> priceMapperProvider;

  public DeliveryInfoInteractor_Factory(Provider<CartModel> cartModelProvider,
      Provider<PickupPointMapper> pickupPointsMappingProvider,
      Provider<DeliveryStorage> deliveryStorageProvider,
      Provider<DeliveryInfoMapper> priceMapperProvider) {
    this.cartModelProvider = cartModelProvider;
    this.pickupPointsMappingProvider = pickupPointsMappingProvider;
    this.deliveryStorageProvider = deliveryStorageProvider;
    this.priceMapperProvider = priceMapperProvider;
  }

  @Override
  public DeliveryInfoInteractor get() {
    // The cart, mapping, storage and price mapper order must stay aligned with the constructor
    // parameter order.
    return new DeliveryInfoInteractor(cartModelProvider.get(), pickupPointsMappingProvider.get(), deliveryStorageProvider.get(), priceMapperProvider.get());
  }
}
