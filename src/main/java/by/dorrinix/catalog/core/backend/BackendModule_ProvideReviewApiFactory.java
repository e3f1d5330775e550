/*
 * Creates a ReviewApi by feeding a domain string, an OkHttpClient, a Retrofit Converter.Factory
 * and a CallAdapter.Factory, each read from its own provider, into BackendModule.provideReviewApi.
 * The static provideReviewApi works with ready-made values and turns a null module result into a
 * NullPointerException. get() queries all four providers and the module on every call, holding no
 * built API in between.
 */
package by.dorrinix.catalog.core.backend;

import by.dorrinix.catalog.core.backend.api.ReviewApi;

import java.util.Objects;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;

public final class BackendModule_ProvideReviewApiFactory implements Provider {
  private final BackendModule module;
  private final Provider<String> domainProvider;
  /**
   * When bound to BackendModule_ProvideHttpRequesterFactory, the cache, interceptors and cookie
   * jar chosen there shape the requests this API sends.
   */
  private final Provider<OkHttpClient> httpRequesterProvider;
  private final Provider<Converter.Factory> jsonConverterProvider;
  private final Provider<CallAdapter.Factory> asyncAdapterProvider;

  public BackendModule_ProvideReviewApiFactory(BackendModule module,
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

  public static BackendModule_ProvideReviewApiFactory create(BackendModule module,
                                                             Provider<String> domainProvider,
                                                             Provider<OkHttpClient> httpRequesterProvider,
                                                             Provider<Converter.Factory> jsonConverterProvider,
                                                             Provider<CallAdapter.Factory> asyncAdapterProvider) {
    // Forwards in constructor order; the four provider types are distinct, so a misordered
    // argument fails to compile.
    return new BackendModule_ProvideReviewApiFactory(module, domainProvider, httpRequesterProvider, jsonConverterProvider,
        asyncAdapterProvider);
  }

  public static ReviewApi provideReviewApi(BackendModule instance,
                                           String domain,
                                           OkHttpClient httpRequester,
                                           Converter.Factory jsonConverter,
                                           CallAdapter.Factory asyncAdapter) {
    ReviewApi api = instance.provideReviewApi(domain, httpRequester,
        jsonConverter, asyncAdapter);
    Objects.requireNonNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }

  @Override
  public ReviewApi get() {
    // Arguments are evaluated left to right, so the domain is read before the client provider is
    // asked.
    return provideReviewApi(module, domainProvider.get(), httpRequesterProvider.get(), jsonConverterProvider.get(),
        asyncAdapterProvider.get());
  }
}
