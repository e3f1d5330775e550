/*
 * Creates a NotificationsApi on demand from four inputs pulled from javax.inject providers: the
 * domain string, the OkHttpClient, a Retrofit Converter.Factory and a CallAdapter.Factory. All
 * four are passed to BackendModule.provideNotificationsApi. The static provideNotificationsApi
 * lets code holding those values call the module without providers and ensures a non-null result.
 * No instance is kept, so each get() reaches the module and every upstream provider again.
 */
package by.dorrinix.catalog.core.backend;

import by.dorrinix.catalog.core.backend.api.NotificationsApi;

import java.util.Objects;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;

public final class BackendModule_ProvideNotificationsApiFactory implements Provider {
  private final BackendModule module;
  /**
   * The domain string is passed straight to the module; this factory does not check it for null or
   * emptiness.
   */
  private final Provider<String> domainProvider;
  private final Provider<OkHttpClient> httpRequesterProvider;
  private final Provider<Converter.Factory> jsonConverterProvider;
  private final Provider<CallAdapter.Factory> asyncAdapterProvider;

  public BackendModule_ProvideNotificationsApiFactory(BackendModule module,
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

  public static BackendModule_ProvideNotificationsApiFactory create(BackendModule module,
                                                                    Provider<String> domainProvider,
                                                                    Provider<OkHttpClient> httpRequesterProvider,
                                                                    Provider<Converter.Factory> jsonConverterProvider,
                                                                    Provider<CallAdapter.Factory> asyncAdapterProvider) {
    // Pure pass-through to the constructor; null providers are accepted and only fail once get()
    // calls them.
    return new BackendModule_ProvideNotificationsApiFactory(module, domainProvider, httpRequesterProvider, jsonConverterProvider,
        asyncAdapterProvider);
  }

  public static NotificationsApi provideNotificationsApi(BackendModule instance,
                                                         String domain,
                                                         OkHttpClient httpRequester,
                                                         Converter.Factory jsonConverter,
                                                         CallAdapter.Factory asyncAdapter) {
    NotificationsApi api = instance.provideNotificationsApi(domain, httpRequester,
        jsonConverter, asyncAdapter);
    // Throws NullPointerException with this message when the module returns null, so no null
    // NotificationsApi is injected.
    Objects.requireNonNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }

  @Override
  public NotificationsApi get() {
    // Provider calls run left to right: domain, client, converter factory, then call adapter
    // factory.
    return provideNotificationsApi(module, domainProvider.get(), httpRequesterProvider.get(), jsonConverterProvider.get(),
        asyncAdapterProvider.get());
  }
}
