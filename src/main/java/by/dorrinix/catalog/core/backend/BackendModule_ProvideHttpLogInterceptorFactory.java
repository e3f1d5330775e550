/*
 * Turns a Gson instance into the Interceptor returned by BackendModule.provideHttpLogInterceptor.
 * get() pulls the Gson from its provider, and the static method throws NullPointerException if the
 * module yields null.
 */
package by.dorrinix.catalog.core.backend;

import com.google.gson.Gson;

import java.util.Objects;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class BackendModule_ProvideHttpLogInterceptorFactory implements Provider {
  private final BackendModule module;
  private final Provider<Gson> gsonProvider;

  public BackendModule_ProvideHttpLogInterceptorFactory(BackendModule module,
                                                        Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  public static BackendModule_ProvideHttpLogInterceptorFactory create(BackendModule module,
                                                                      Provider<Gson> gsonProvider) {
    return new BackendModule_ProvideHttpLogInterceptorFactory(module, gsonProvider);
  }

  public static Interceptor provideHttpLogInterceptor(BackendModule instance, Gson gson) {
    Interceptor interceptor = instance.provideHttpLogInterceptor(gson);
    Objects.requireNonNull(interceptor, "Cannot return null from a non-@Nullable @Provides method");
    return interceptor;
  }

  @Override
  public Interceptor get() {
    // Each get() requests a Gson and builds a new interceptor through the module; this factory
    // keeps neither between calls.
    return provideHttpLogInterceptor(module, gsonProvider.get());
  }
}
