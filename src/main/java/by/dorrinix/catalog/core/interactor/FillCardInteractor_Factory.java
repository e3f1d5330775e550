package by.dorrinix.catalog.core.interactor;

import by.dorrinix.authentication.core.backend.ErrorTransformer;
import by.dorrinix.catalog.core.backend.model.account.AccountModel;
import by.dorrinix.catalog.core.backend.model.paygate.PaygateModel;

import com.google.gson.Gson;

import javax.inject.Provider;

/**
 * Has the same four dependencies as the tellenix factories, but the account comes before the
 * paygate.
 */
public final class FillCardInteractor_Factory implements Provider<FillCardInteractor> {
  public final Provider<AccountModel> accountModelProvider;

  public final Provider<PaygateModel> paygateModelProvider;

  public final Provider<ErrorTransformer> errorTransformerProvider;

  public final Provider<Gson> gsonProvider;

  /**
   * The first two parameters have different provider types, so passing them in the tellenix order
   * fails to compile instead of silently swapping.
   */
  public FillCardInteractor_Factory(
      Provider<AccountModel> accountModelProvider,
      Provider<PaygateModel> paygateModelProvider,
      Provider<ErrorTransformer> errorTransformerProvider,
      Provider<Gson> gsonProvider) {
    this.accountModelProvider = accountModelProvider;
    this.paygateModelProvider = paygateModelProvider;
    this.errorTransformerProvider = errorTransformerProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public FillCardInteractor get() {
    // Each of the four providers is asked once per call.
    return new FillCardInteractor(accountModelProvider.get(), paygateModelProvider.get(), errorTransformerProvider.get(), gsonProvider.get());
  }
}
