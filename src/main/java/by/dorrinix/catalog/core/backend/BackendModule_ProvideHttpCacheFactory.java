/*
 * Provides the okhttp3 Cache that BackendModule.provideHttpCache creates from an Android Context,
 * turning a null result into a NullPointerException.
 */
package by.dorrinix.catalog.core.backend;

import android.content.Context;

import java.util.Objects;

import javax.inject.Provider;

import okhttp3.Cache;

public final class BackendModule_ProvideHttpCacheFactory implements Provider {
  private final BackendModule module;
  private final Provider<Context> contextProvider;

  public BackendModule_ProvideHttpCacheFactory(BackendModule module,
                                               Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static BackendModule_ProvideHttpCacheFactory create(BackendModule module,
                                                             Provider<Context> contextProvider) {
    return new BackendModule_ProvideHttpCacheFactory(module, contextProvider);
  }

  public static Cache provideHttpCache(BackendModule instance, Context context) {
    Cache cache = instance.provideHttpCache(context);
    Objects.requireNonNull(cache, "Cannot return null from a non-@Nullable @Provides method");
    return cache;
  }

  @Override
  public Cache get() {
    // Each get() call asks the context provider and the module again; this factory stores no
    // Cache, so two calls can yield two separate caches.
    return provideHttpCache(module, contextProvider.get());
  }
}
