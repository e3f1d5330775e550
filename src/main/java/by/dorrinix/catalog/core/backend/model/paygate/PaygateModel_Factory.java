/*
 * Supplies PaygateModel objects that combine the payment gateway API with two error transformers.
 * The constructor and create only keep the three providers. get() resolves all of them on each
 * call and passes the results to newInstance, which calls the PaygateModel constructor in the same
 * order.
 */
package by.dorrinix.catalog.core.backend.model.paygate;

import by.dorrinix.authentication.core.backend.HttpErrorTransformer;
import by.dorrinix.catalog.core.backend.api.PayGateApi;

import javax.inject.Provider;

/**
 * Builds PaygateModel with two transformers: the paygate-specific one and the shared
 * HttpErrorTransformer. Their types differ, so they cannot be passed in swapped positions.
 */
public final class PaygateModel_Factory implements Provider {
  private final Provider<PayGateApi> payGateApiProvider;

  private final Provider<PaygateErrorTransformer> errorsTransformerProvider;

  private final Provider<HttpErrorTransformer> errorTransformerProvider;

  public PaygateModel_Factory(Provider<PayGateApi> payGateApiProvider,
      Provider<PaygateErrorTransformer> errorsTransformerProvider,
      Provider<HttpErrorTransformer> errorTransformerProvider) {
    this.payGateApiProvider = payGateApiProvider;
    this.errorsTransformerProvider = errorsTransformerProvider;
    this.errorTransformerProvider = errorTransformerProvider;
  }

  @Override
  public PaygateModel get() {
    // Each get() queries the providers again. Two PaygateModel objects therefore share an error
    // transformer only if that provider itself returns the same one.
    return newInstance(payGateApiProvider.get(), errorsTransformerProvider.get(), errorTransformerProvider.get());
  }

  public static PaygateModel_Factory create(Provider<PayGateApi> payGateApiProvider,
      Provider<PaygateErrorTransformer> errorsTransformerProvider,
      Provider<HttpErrorTransformer> errorTransformerProvider) {
    return new PaygateModel_Factory(payGateApiProvider, errorsTransformerProvider, errorTransformerProvider);
  }

  /**
   * The names errorsTransformer and errorTransformer differ by one letter, so rely on the types
   * when editing this signature.
   */
  public static PaygateModel newInstance(PayGateApi payGateApi,
      PaygateErrorTransformer errorsTransformer, HttpErrorTransformer errorTransformer) {
    return new PaygateModel(payGateApi, errorsTransformer, errorTransformer);
  }
}
