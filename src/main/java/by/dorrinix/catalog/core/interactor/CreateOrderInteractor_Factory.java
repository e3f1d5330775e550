/*
 * Supplies CreateOrderInteractor instances from five providers: the account and cart backend
 * models, an OrdersMapping, and two storage objects for delivery and cart. Nothing is resolved at
 * construction; get pulls every dependency and hands them to a new interactor.
 */
package by.dorrinix.catalog.core.interactor;

import by.dorrinix.catalog.core.backend.model.account.AccountModel;
import by.dorrinix.catalog.core.backend.model.cart.CartModel;
import by.dorrinix.catalog.core.mapping.OrdersMapping;
import by.dorrinix.catalog.core.storage.cart.CartStorage;
import by.dorrinix.catalog.core.storage.delivery.DeliveryStorage;

import javax.inject.Provider;

public final class CreateOrderInteractor_Factory implements Provider<CreateOrderInteractor> {
  public final Provider<AccountModel> accountModelProvider;

  public final Provider<CartModel> cartModelProvider;

  public final Provider<OrdersMapping> ordersMappingProvider;

  public final Provider<DeliveryStorage> deliveryStorageProvider;

  public final Provider<CartStorage> cartStorageProvider;

  /**
   * Parameter order is account, cart, mapping, delivery storage, cart storage; the five provider
   * types differ, so a swapped argument fails to compile.
   */
  public CreateOrderInteractor_Factory(
      Provider<AccountModel> accountModelProvider,
      Provider<CartModel> cartModelProvider,
      Provider<OrdersMapping> ordersMappingProvider,
      Provider<DeliveryStorage> deliveryStorageProvider,
      Provider<CartStorage> cartStorageProvider) {
    this.accountModelProvider = accountModelProvider;
    this.cartModelProvider = cartModelProvider;
    this.ordersMappingProvider = ordersMappingProvider;
    this.deliveryStorageProvider = deliveryStorageProvider;
    this.cartStorageProvider = cartStorageProvider;
  }

  @Override
  public CreateOrderInteractor get() {
    // Each call performs five provider lookups, left to right, before constructing the interactor.
    return new CreateOrderInteractor(accountModelProvider.get(), cartModelProvider.get(), ordersMappingProvider.get(), deliveryStorageProvider.get(), cartStorageProvider.get());
  }
}
