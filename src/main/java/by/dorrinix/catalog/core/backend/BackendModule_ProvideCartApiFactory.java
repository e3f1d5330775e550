/*
 * Builds the CartApi through BackendModule from four inputs: the domain string, the OkHttpClient,
 * a JSON Converter.Factory and a CallAdapter.Factory. get() resolves all four providers on each
 * call and passes them with the module to the static provideCartApi. That method returns the
 * module's result and throws if it is null. create and the constructor only store the providers,
 * so nothing is built until get().
 */
package by.dorrinix.catalog.core.backend;

import by.dorrinix.catalog.core.backend.api.CartApi;

import java.util.Objects;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BackendModule_ProvideCartApiFactory implements Provider {
  private final BackendModule module;

  private final Provider<String> domainProvider;

  private final Provider<OkHttpClient> httpRequesterProvider;

  private final Provider<Converter.Factory> jsonConverterProvider;

  private final Provider<CallAdapter.Factory> asyncAdapterProvider;

  public BackendModule_ProvideCartApiFactory(BackendModule module, Provider<String> domainProvider,
      Provider<OkHttpClient> httpRequesterProvider, Provider<Converter.Factory> jsonConverterProvider,
      Provider<CallAdapter.Factory> asyncAdapterProvider) {
    this.module = module;
    this.domainProvider = domainProvider;
    this.httpRequesterProvider = httpRequesterProvider;
    this.jsonConverterProvider = jsonConverterProvider;
    this.asyncAdapterProvider = asyncAdapterProvider;
  }

  @Override
  public CartApi get() {
    // Providers are called in argument order. If the domain provider throws, the client, converter
    // and adapter providers are never asked, and the module method is not reached.
    return provideCartApi(module, domainProvider.get(), httpRequesterProvider.get(), jsonConverterProvider.get(), asyncAdapterProvider.get());
  }

  public static BackendModule_ProvideCartApiFactory create(BackendModule module,
      Provider<String> domainProvider, Provider<OkHttpClient> httpRequesterProvider,
      Provider<Converter.Factory> jsonConverterProvider,
      Provider<CallAdapter.Factory> asyncAdapterProvider) {
    return new BackendModule_ProvideCartApiFactory(module, domainProvider, httpRequesterProvider, jsonConverterProvider, asyncAdapterProvider);
  }

  public static CartApi provideCartApi(BackendModule instance, String domain,
      OkHttpClient httpRequester, Converter.Factory jsonConverter,
      CallAdapter.Factory asyncAdapter) {
    CartApi api = instance.provideCartApi(domain, httpRequester, jsonConverter, asyncAdapter);
    // A null CartApi fails here with NullPointerException and this message; a non-null result is
    // returned unchanged.
    Objects.requireNonNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }
}
