/*
 * Supplies GetCartPositionsInteractor instances from the cart model, the account model and a
 * CartPositionMapping. It shares the mapping type with DetachedCartInteractor_Factory but adds the
 * account model, which that factory does not take.
 */
package by.dorrinix.catalog.core.interactor;

import by.dorrinix.catalog.core.backend.model.account.AccountModel;
import by.dorrinix.catalog.core.backend.model.cart.CartModel;
import by.dorrinix.catalog.core.mapping.CartPositionMapping;

import javax.inject.Provider;

public final class GetCartPositionsInteractor_Factory implements Provider<GetCartPositionsInteractor> {
  public final Provider<CartModel> cartModelProvider;

  public final Provider<AccountModel> accountModelProvider;

  public final Provider<CartPositionMapping> cartPositionMappingProvider;

  public GetCartPositionsInteractor_Factory(
      Provider<CartModel> cartModelProvider,
      Provider<AccountModel> accountModelProvider,
      Provider<CartPositionMapping> cartPositionMappingProvider) {
    this.cartModelProvider = cartModelProvider;
    this.accountModelProvider = accountModelProvider;
    this.cartPositionMappingProvider = cartPositionMappingProvider;
  }

  @Override
  public GetCartPositionsInteractor get() {
    // Resolves cart, account and mapping in that order on each call and passes them straight to a
    // new interactor.
    return new GetCartPositionsInteractor(cartModelProvider.get(), accountModelProvider.get(), cartPositionMappingProvider.get());
  }
}
