/*
 * Supplies TellenixBalanceInteractor instances from cart, account and TellenixMapping providers,
 * resolving them only when get is called and building a new interactor each time.
 */
package by.dorrinix.catalog.core.interactor;

import by.dorrinix.catalog.core.backend.model.account.AccountModel;
import by.dorrinix.catalog.core.backend.model.cart.CartModel;
import by.dorrinix.catalog.core.mapping.TellenixMapping;

import javax.inject.Provider;

/**
 * Backs a tellenix interactor with the cart model rather than the paygate model, plus
 * TellenixMapping.
 */
public final class TellenixBalanceInteractor_Factory implements Provider<TellenixBalanceInteractor> {
  public final Provider<CartModel> cartModelProvider;

  public final Provider<AccountModel> accountModelProvider;

  public final Provider<TellenixMapping> tellenixMappingProvider;

  /**
   * The order cart, account, mapping mirrors GetTellenixCitiesInteractor_Factory with the cart
   * provider in the paygate slot; the distinct types keep a mix-up from compiling.
   */
  public TellenixBalanceInteractor_Factory(
      Provider<CartModel> cartModelProvider,
      Provider<AccountModel> accountModelProvider,
      Provider<TellenixMapping> tellenixMappingProvider) {
    this.cartModelProvider = cartModelProvider;
    this.accountModelProvider = accountModelProvider;
    this.tellenixMappingProvider = tellenixMappingProvider;
  }

  @Override
  public TellenixBalanceInteractor get() {
    // Providers are queried left to right, cart first.
    return new TellenixBalanceInteractor(cartModelProvider.get(), accountModelProvider.get(), tellenixMappingProvider.get());
  }
}
