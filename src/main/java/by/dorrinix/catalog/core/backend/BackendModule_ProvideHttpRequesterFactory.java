/*
 * Assembles the OkHttpClient by passing an okhttp3 Cache, the interceptor list, a CookieJar and an
 * Android Context to BackendModule.provideHttpRequester. Its Provider<ArrayList<Interceptor>>
 * input has the type that BackendModule_ProvideHttpInterceptorsFactory produces. Its OkHttpClient
 * output is the type the Geo, Notifications, PayGate and Review API factories take as input. The
 * static provideHttpRequester rejects a null client with NullPointerException.
 */
package by.dorrinix.catalog.core.backend;

import android.content.Context;

import java.util.ArrayList;
import java.util.Objects;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class BackendModule_ProvideHttpRequesterFactory implements Provider {
  private final BackendModule module;
  private final Provider<Cache> httpCacheProvider;
  /**
   * Takes a concrete ArrayList, not a List, so only a binding of exactly ArrayList<Interceptor>
   * satisfies this input.
   */
  private final Provider<ArrayList<Interceptor>> httpInterceptorsProvider;
  private final Provider<CookieJar> cookieJarProvider;
  private final Provider<Context> contextProvider;

  public BackendModule_ProvideHttpRequesterFactory(BackendModule module,
                                                   Provider<Cache> httpCacheProvider,
                                                   Provider<ArrayList<Interceptor>> httpInterceptorsProvider,
                                                   Provider<CookieJar> cookieJarProvider,
                                                   Provider<Context> contextProvider) {
    this.module = module;
    this.httpCacheProvider = httpCacheProvider;
    this.httpInterceptorsProvider = httpInterceptorsProvider;
    this.cookieJarProvider = cookieJarProvider;
    this.contextProvider = contextProvider;
  }

  public static BackendModule_ProvideHttpRequesterFactory create(BackendModule module,
                                                                 Provider<Cache> httpCacheProvider,
                                                                 Provider<ArrayList<Interceptor>> httpInterceptorsProvider,
                                                                 Provider<CookieJar> cookieJarProvider,
                                                                 Provider<Context> contextProvider) {
    return new BackendModule_ProvideHttpRequesterFactory(module, httpCacheProvider, httpInterceptorsProvider, cookieJarProvider, contextProvider);
  }

  public static OkHttpClient provideHttpRequester(BackendModule instance,
                                                  Cache httpCache,
                                                  ArrayList<Interceptor> httpInterceptors,
                                                  CookieJar cookieJar,
                                                  Context context) {
    OkHttpClient client = instance.provideHttpRequester(httpCache,
        httpInterceptors, cookieJar, context);
    // The client is a shared input of the API factories, so stopping a null here keeps the failure
    // at its source rather than in a later request.
    Objects.requireNonNull(client, "Cannot return null from a non-@Nullable @Provides method");
    return client;
  }

  @Override
  public OkHttpClient get() {
    // A new client is built on every call, and each call also asks the cache, interceptor-list,
    // cookie-jar and context providers again.
    return provideHttpRequester(module, httpCacheProvider.get(), httpInterceptorsProvider.get(), cookieJarProvider.get(),
        contextProvider.get());
  }
}
