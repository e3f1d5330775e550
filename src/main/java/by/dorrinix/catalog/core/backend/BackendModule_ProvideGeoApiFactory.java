/*
 * Builds a GeoApi on demand from four values: a domain string, an OkHttpClient, a Retrofit
 * Converter.Factory and a CallAdapter.Factory. Each value comes from its own javax.inject
 * provider, and all four are handed to BackendModule.provideGeoApi. get() is the entry point for
 * an injector, while the static provideGeoApi lets callers that already hold the four values skip
 * the providers. Nothing is cached here, so each get() call reaches the module again and asks
 * every upstream provider for a value.
 */
package by.dorrinix.catalog.core.backend;

import by.dorrinix.catalog.core.backend.api.GeoApi;

import java.util.Objects;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;

public final class BackendModule_ProvideGeoApiFactory implements Provider {
  private final BackendModule module;
  /**
   * Supplies the domain string passed first to the module; whether it changes between calls
   * depends on the provider bound here.
   */
  private final Provider<String> domainProvider;
  private final Provider<OkHttpClient> httpRequesterProvider;
  private final Provider<Converter.Factory> jsonConverterProvider;
  private final Provider<CallAdapter.Factory> asyncAdapterProvider;

  public BackendModule_ProvideGeoApiFactory(BackendModule module,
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

  public static BackendModule_ProvideGeoApiFactory create(BackendModule module,
                                                          Provider<String> domainProvider,
                                                          Provider<OkHttpClient> httpRequesterProvider,
                                                          Provider<Converter.Factory> jsonConverterProvider,
                                                          Provider<CallAdapter.Factory> asyncAdapterProvider) {
    // Only forwards to the constructor; no argument is checked for null here, so a null provider
    // fails later, when get() calls it.
    return new BackendModule_ProvideGeoApiFactory(module, domainProvider, httpRequesterProvider, jsonConverterProvider,
        asyncAdapterProvider);
  }

  public static GeoApi provideGeoApi(BackendModule instance,
                                     String domain,
                                     OkHttpClient httpRequester,
                                     Converter.Factory jsonConverter,
                                     CallAdapter.Factory asyncAdapter) {
    GeoApi api = instance.provideGeoApi(domain, httpRequester, jsonConverter, asyncAdapter);
    // A null result from the module throws NullPointerException with this message instead of
    // letting a null GeoApi reach its users.
    Objects.requireNonNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }

  @Override
  public GeoApi get() {
    // Java evaluates the arguments left to right, so the domain, client, converter and adapter
    // providers are queried in that order on every call.
    return provideGeoApi(module, domainProvider.get(), httpRequesterProvider.get(), jsonConverterProvider.get(),
        asyncAdapterProvider.get());
  }
}
