/*
 * Supplies TellenixCardInfoInteractor instances from four providers, which add a Gson instance and
 * an ErrorTransformer to the paygate and account models. Every get call resolves all four and
 * constructs a new interactor, so the factory itself holds no model state.
 */
package by.dorrinix.catalog.core.interactor;

import by.dorrinix.authentication.core.backend.ErrorTransformer;
import by.dorrinix.catalog.core.backend.model.account.AccountModel;
import by.dorrinix.catalog.core.backend.model.paygate.PaygateModel;

import com.google.gson.Gson;

import javax.inject.Provider;

/**
 * Has the same dependency set as the tellenix registration and sign factories: paygate, account,
 * ErrorTransformer and Gson.
 */
public final class TellenixCardInfoInteractor_Factory implements Provider<TellenixCardInfoInteractor> {
  /**
   * Public and final: fixed after construction.
   */
  public final Provider<PaygateModel> paygateModelProvider;

  public final Provider<AccountModel> accountModelProvider;

  public final Provider<ErrorTransformer> errorTransformerProvider;

  public final Provider<Gson> gsonProvider;

  public TellenixCardInfoInteractor_Factory(
      Provider<PaygateModel> paygateModelProvider,
      Provider<AccountModel> accountModelProvider,
      Provider<ErrorTransformer> errorTransformerProvider,
      Provider<Gson> gsonProvider) {
    this.paygateModelProvider = paygateModelProvider;
    this.accountModelProvider = accountModelProvider;
    this.errorTransformerProvider = errorTransformerProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public TellenixCardInfoInteractor get() {
    // Resolution order is paygate, account, error transformer, Gson; if an earlier provider
    // throws, the later ones are never asked.
    return new TellenixCardInfoInteractor(paygateModelProvider.get(), accountModelProvider.get(), errorTransformerProvider.get(), gsonProvider.get());
  }
}
