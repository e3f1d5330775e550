/*
 * Builds the DeliveryApi through BackendModule. get() resolves, on each call, the domain string,
 * the OkHttpClient, the JSON Converter.Factory and the CallAdapter.Factory providers. It then
 * passes them with the module to provideDeliveryApi, which returns the module's result and throws
 * if it is null. The constructor and create only keep the providers, so no request setup happens
 * before get().
 */
package by.dorrinix.catalog.core.backend;

import by.dorrinix.catalog.core.backend.api.DeliveryApi;

import java.util.Objects;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BackendModule_ProvideDeliveryApiFactory implements Provider {
  private final BackendModule module;

  private final Provider<String> domainProvider;

  private final Provider<OkHttpClient> httpRequesterProvider;

  private final Provider<Converter.Factory> jsonConverterProvider;

  private final Provider<CallAdapter.Factory> asyncAdapterProvider;

  public BackendModule_ProvideDeliveryApiFactory(BackendModule module,
      Provider<String> domainProvider, Provider<OkHttpClient> httpRequesterProvider,
      Provider<Converter.Factory> jsonConverterProvider,
      Provider<CallAdapter.Factory> asyncAdapterProvider) {
    this.module = module;
    this.domainProvider = domainProvider;
    this.httpRequesterProvider = httpRequesterProvider;
    this.jsonConverterProvider = jsonConverterProvider;
    this.asyncAdapterProvider = asyncAdapterProvider;
  }

  @Override
  public DeliveryApi get() {
    // The domain provider is called first and the adapter provider last. A failure in any of them
    // ends the call before the module builds the API.
    return provideDeliveryApi(module, domainProvider.get(), httpRequesterProvider.get(), jsonConverterProvider.get(), asyncAdapterProvider.get());
  }

  public static BackendModule_ProvideDeliveryApiFactory create(BackendModule module,
      Provider<String> domainProvider, Provider<OkHttpClient> httpRequesterProvider,
      Provider<Converter.Factory> jsonConverterProvider,
      Provider<CallAdapter.Factory> asyncAdapterProvider) {
    return new BackendModule_ProvideDeliveryApiFactory(module, domainProvider, httpRequesterProvider, jsonConverterProvider, asyncAdapterProvider);
  }

  public static DeliveryApi provideDeliveryApi(BackendModule instance, String domain,
      OkHttpClient httpRequester, Converter.Factory jsonConverter,
      CallAdapter.Factory asyncAdapter) {
    DeliveryApi api = instance.provideDeliveryApi(domain, httpRequester, jsonConverter, asyncAdapter);
    // Converts a null from the module into a NullPointerException with this message; any non-null
    // API passes through as is.
    Objects.requireNonNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }
}
