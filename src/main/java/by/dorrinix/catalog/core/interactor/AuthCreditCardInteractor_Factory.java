/*
 * Supplies AuthCreditCardInteractor instances backed by the cart and account models; unlike
 * AddCreditCardInteractor_Factory, no PaygateModel is involved.
 */
package by.dorrinix.catalog.core.interactor;

import by.dorrinix.catalog.core.backend.model.account.AccountModel;
import by.dorrinix.catalog.core.backend.model.cart.CartModel;

import javax.inject.Provider;

public final class AuthCreditCardInteractor_Factory implements Provider<AuthCreditCardInteractor> {
  public final Provider<CartModel> cartModelProvider;

  public final Provider<AccountModel> accountModelProvider;

  public AuthCreditCardInteractor_Factory(
      Provider<CartModel> cartModelProvider, Provider<AccountModel> accountModelProvider) {
    this.cartModelProvider = cartModelProvider;
    this.accountModelProvider = accountModelProvider;
  }

  @Override
  public AuthCreditCardInteractor get() {
    // Java evaluates the arguments left to right, so the cart provider is asked before the account
    // provider on every call.
    return new AuthCreditCardInteractor(cartModelProvider.get(), accountModelProvider.get());
  }
}
