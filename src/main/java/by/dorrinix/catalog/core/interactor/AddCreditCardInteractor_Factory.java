/*
 * Supplies AddCreditCardInteractor instances by pulling a PaygateModel and an AccountModel from
 * the injected providers each time one is requested.
 */
package by.dorrinix.catalog.core.interactor;

import by.dorrinix.catalog.core.backend.model.account.AccountModel;
import by.dorrinix.catalog.core.backend.model.paygate.PaygateModel;

import javax.inject.Provider;

public final class AddCreditCardInteractor_Factory implements Provider<AddCreditCardInteractor> {
  public final Provider<PaygateModel> paygateModelProvider;

  public final Provider<AccountModel> accountModelProvider;

  public AddCreditCardInteractor_Factory(
      Provider<PaygateModel> paygateModelProvider, Provider<AccountModel> accountModelProvider) {
    this.paygateModelProvider = paygateModelProvider;
    this.accountModelProvider = accountModelProvider;
  }

  @Override
  public AddCreditCardInteractor get() {
    // Builds a new interactor on every call, asking the paygate provider first and the account
    // provider second, and passes the two results by position.
    return new AddCreditCardInteractor(paygateModelProvider.get(), accountModelProvider.get());
  }
}
