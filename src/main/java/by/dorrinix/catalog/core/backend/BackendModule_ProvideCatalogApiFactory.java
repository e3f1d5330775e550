/*
 * Supplies the CatalogApi from BackendModule. It stores a domain string provider, an OkHttpClient
 * provider, a JSON Converter.Factory provider and a CallAdapter.Factory provider. On each get() it
 * resolves them in that order and forwards them with the module to provideCatalogApi.
 * provideCatalogApi calls the module and turns a null result into a NullPointerException. It is
 * static, so callers holding the four objects can skip the providers.
 */
package by.dorrinix.catalog.core.backend;

import by.dorrinix.catalog.core.backend.api.CatalogApi;

import java.util.Objects;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BackendModule_ProvideCatalogApiFactory implements Provider {
  private final BackendModule module;

  private final Provider<String> domainProvider;

  private final Provider<OkHttpClient> httpRequesterProvider;

  private final Provider<Converter.Factory> jsonConverterProvider;

  private final Provider<CallAdapter.Factory> asyncAdapterProvider;

  public BackendModule_ProvideCatalogApiFactory(BackendModule module,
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
  public CatalogApi get() {
    // Every call resolves all four providers again, so the API is only as shared as the module and
    // those providers make it.
    return provideCatalogApi(module, domainProvider.get(), httpRequesterProvider.get(), jsonConverterProvider.get(), asyncAdapterProvider.get());
  }

  public static BackendModule_ProvideCatalogApiFactory create(BackendModule module,
      Provider<String> domainProvider, Provider<OkHttpClient> httpRequesterProvider,
      Provider<Converter.Factory> jsonConverterProvider,
      Provider<CallAdapter.Factory> asyncAdapterProvider) {
    return new BackendModule_ProvideCatalogApiFactory(module, domainProvider, httpRequesterProvider, jsonConverterProvider, asyncAdapterProvider);
  }

  public static CatalogApi provideCatalogApi(BackendModule instance, String domain,
      OkHttpClient httpRequester, Converter.Factory jsonConverter,
      CallAdapter.Factory asyncAdapter) {
    CatalogApi api = instance.provideCatalogApi(domain, httpRequester, jsonConverter, asyncAdapter);
    // Rejects a null API at once with this message, so callers never receive null from this
    // factory.
    Objects.requireNonNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }
}
