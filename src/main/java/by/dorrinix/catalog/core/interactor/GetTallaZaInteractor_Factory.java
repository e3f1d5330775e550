/*
 * Supplies GetTallaZaInteractor instances from paygate and account model providers, wired the same
 * way as AddCreditCardInteractor_Factory.
 */
package by.dorrinix.catalog.core.interactor;

import by.dorrinix.catalog.core.backend.model.account.AccountModel;
import by.dorrinix.catalog.core.backend.model.paygate.PaygateModel;

import javax.inject.Provider;

public final class GetTallaZaInteractor_Factory implements Provider<GetTallaZaInteractor> {
  public final Provider<PaygateModel> paygateModelProvider;

  public final Provider<AccountModel> accountModelProvider;

  public GetTallaZaInteractor_Factory(
      Provider<PaygateModel> paygateModelProvider, Provider<AccountModel> accountModelProvider) {
    this.paygateModelProvider = paygateModelProvider;
    this.accountModelProvider = accountModelProvider;
  }

  @Override
  public GetTallaZaInteractor get() {
    // Paygate is resolved before account on every call, and each call builds a separate interactor
    // with whatever those providers return at that moment.
    return new GetTallaZaInteractor(paygateModelProvider.get(), accountModelProvider.get());
  }
}
