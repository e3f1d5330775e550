package by.dorrinix.catalog.core.interactor;

import by.dorrinix.authentication.core.backend.ErrorTransformer;
import by.dorrinix.catalog.core.backend.model.account.AccountModel;
import by.dorrinix.catalog.core.backend.model.paygate.PaygateModel;

import com.google.gson.Gson;

import javax.inject.Provider;

/**
 * Wired the same way as TellenixRegistrationInteractor_Factory, and only the produced type differs.
 */
public final class TellenixSignInteractor_Factory implements Provider<TellenixSignInteractor> {
  public final Provider<PaygateModel> paygateModelProvider;

  public final Provider<AccountModel> accountModelProvider;

  public final Provider<ErrorTransformer> errorTransformerProvider;

  public final Provider<Gson> gsonProvider;

  public TellenixSignInteractor_Factory(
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
  public TellenixSignInteractor get() {
    // Every call creates a separate TellenixSignInteractor, so a caller that needs one shared
    // instance must keep the result itself.
    return new TellenixSignInteractor(paygateModelProvider.get(), accountModelProvider.get(), errorTransformerProvider.get(), gsonProvider.get());
  }
}
