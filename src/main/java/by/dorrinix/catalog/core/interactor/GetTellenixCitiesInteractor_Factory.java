/*
 * Supplies GetTellenixCitiesInteractor instances from three providers. The factory stores them
 * unresolved and, on each get call, pulls paygate, account and mapping in that order to construct
 * a new interactor.
 */
package by.dorrinix.catalog.core.interactor;

import by.dorrinix.catalog.core.backend.model.account.AccountModel;
import by.dorrinix.catalog.core.backend.model.paygate.PaygateModel;
import by.dorrinix.catalog.core.mapping.TellenixMapping;

import javax.inject.Provider;

/**
 * Combines paygate and account with TellenixMapping, which TellenixBalanceInteractor_Factory pairs
 * with the cart model instead.
 */
public final class GetTellenixCitiesInteractor_Factory implements Provider<GetTellenixCitiesInteractor> {
  public final Provider<PaygateModel> paygateModelProvider;

  public final Provider<AccountModel> accountModelProvider;

  public final Provider<TellenixMapping> tellenixMappingProvider;

  /**
   * Parameter types are all distinct, so a reordered call site fails to compile instead of wiring
   * the wrong model.
   */
  public GetTellenixCitiesInteractor_Factory(
      Provider<PaygateModel> paygateModelProvider,
      Provider<AccountModel> accountModelProvider,
      Provider<TellenixMapping> tellenixMappingProvider) {
    this.paygateModelProvider = paygateModelProvider;
    this.accountModelProvider = accountModelProvider;
    this.tellenixMappingProvider = tellenixMappingProvider;
  }

  @Override
  public GetTellenixCitiesInteractor get() {
    // An exception from any of the three providers aborts construction and reaches the caller.
    return new GetTellenixCitiesInteractor(paygateModelProvider.get(), accountModelProvider.get(), tellenixMappingProvider.get());
  }
}
