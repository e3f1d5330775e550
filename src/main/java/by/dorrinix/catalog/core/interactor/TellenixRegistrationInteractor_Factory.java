/*
 * Supplies TellenixRegistrationInteractor instances from paygate, account, ErrorTransformer and
 * Gson providers. Nothing is resolved at construction; each get call queries the four providers
 * and wraps their results in a new interactor.
 */
package by.dorrinix.catalog.core.interactor;

import by.dorrinix.authentication.core.backend.ErrorTransformer;
import by.dorrinix.catalog.core.backend.model.account.AccountModel;
import by.dorrinix.catalog.core.backend.model.paygate.PaygateModel;

import com.google.gson.Gson;

import javax.inject.Provider;

public final class TellenixRegistrationInteractor_Factory implements Provider<TellenixRegistrationInteractor> {
  public final Provider<PaygateModel> paygateModelProvider;

  public final Provider<AccountModel> accountModelProvider;

  public final Provider<ErrorTransformer> errorTransformerProvider;

  public final Provider<Gson> gsonProvider;

  /**
   * Parameter order is paygate, account, transformer, Gson, the same as
   * TellenixCardInfoInteractor_Factory; distinct types make a swap a compile error.
   */
  public TellenixRegistrationInteractor_Factory(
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
  public TellenixRegistrationInteractor get() {
    // Left-to-right evaluation means paygate is requested first and Gson last.
    return new TellenixRegistrationInteractor(paygateModelProvider.get(), accountModelProvider.get(), errorTransformerProvider.get(), gsonProvider.get());
  }
}
