/*
 * Creates a PayGateApi by passing a domain string, an OkHttpClient, a Retrofit Converter.Factory
 * and a CallAdapter.Factory to BackendModule.providePayGateApi. get() pulls those four from their
 * providers on each call and keeps nothing between calls. Sharing of the client or the API
 * therefore depends on the providers that wrap this factory. The static providePayGateApi serves
 * callers that already hold the values.
 */
package by.dorrinix.catalog.core.backend;

import by.dorrinix.catalog.core.backend.api.PayGateApi;

import java.util.Objects;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;

public final class BackendModule_ProvidePayGateApiFactory implements Provider {
  private final BackendModule module;
  private final Provider<String> domainProvider;
  private final Provider<OkHttpClient> httpRequesterProvider;
  private final Provider<Converter.Factory> jsonConverterProvider;
  /**
   * Supplies the Retrofit CallAdapter.Factory; only its type ties it to the module's fourth
   * parameter, so the binding behind it decides how calls are adapted.
   */
  private final Provider<CallAdapter.Factory> asyncAdapterProvider;

  public BackendModule_ProvidePayGateApiFactory(BackendModule module,
                                                Provider<String> domainProvider,
                                                Provider<OkHttpClient> httpRequesterProvider,
                                                Provider<Converter.Factory> jsonConverterProvider,
                                                Provider<CallAdapter.Factory> asyncAdapterProvider) {
    this.module = module;
    this.domainProvider = domainProvider;
    this.httpRequesterProvider = httpRequesterProvider;
    this.jsonConverterProvider = jsonConverterProvider;
    this.asyncAdapterProvider = asyncAdapterProvider;
  }

  public static BackendModule_ProvidePayGateApiFactory create(BackendModule module,
                                                              Provider<String> domainProvider,
                                                              Provider<OkHttpClient> httpRequesterProvider,
                                                              Provider<Converter.Factory> jsonConverterProvider,
                                                              Provider<CallAdapter.Factory> asyncAdapterProvider) {
    return new BackendModule_ProvidePayGateApiFactory(module, domainProvider, httpRequesterProvider, jsonConverterProvider,
        asyncAdapterProvider);
  }

  public static PayGateApi providePayGateApi(BackendModule instance,
                                             String domain,
                                             OkHttpClient httpRequester,
                                             Converter.Factory jsonConverter,
                                             CallAdapter.Factory asyncAdapter) {
    PayGateApi api = instance.providePayGateApi(domain, httpRequester,
        jsonConverter, asyncAdapter);
    // A null PayGateApi from the module raises NullPointerException here instead of being handed
    // to its consumers.
    Objects.requireNonNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }

  @Override
  public PayGateApi get() {
    // The client provider runs on every call, so if it is unscoped, each PayGateApi can get its
    // own OkHttpClient.
    return providePayGateApi(module, domainProvider.get(), httpRequesterProvider.get(), jsonConverterProvider.get(),
        asyncAdapterProvider.get());
  }
}
