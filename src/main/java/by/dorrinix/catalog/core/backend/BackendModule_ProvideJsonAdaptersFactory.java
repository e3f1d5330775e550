/*
 * Produces an androidx ArrayMap keyed by Class with values typed only as Object, built by
 * BackendModule.provideJsonAdapters from the domain string read from its provider. The static
 * method rejects a null map with NullPointerException.
 */
package by.dorrinix.catalog.core.backend;

import androidx.collection.ArrayMap;

import java.util.Objects;

import javax.inject.Provider;

public final class BackendModule_ProvideJsonAdaptersFactory implements Provider {
  private final BackendModule module;
  private final Provider<String> domainProvider;

  public BackendModule_ProvideJsonAdaptersFactory(BackendModule module,
                                                  Provider<String> domainProvider) {
    this.module = module;
    this.domainProvider = domainProvider;
  }

  public static BackendModule_ProvideJsonAdaptersFactory create(BackendModule module,
                                                                Provider<String> domainProvider) {
    return new BackendModule_ProvideJsonAdaptersFactory(module, domainProvider);
  }

  public static ArrayMap<Class<?>, Object> provideJsonAdapters(BackendModule instance,
                                                               String domain) {
    ArrayMap<Class<?>, Object> map = instance.provideJsonAdapters(domain);
    Objects.requireNonNull(map, "Cannot return null from a non-@Nullable @Provides method");
    return map;
  }

  @Override
  public ArrayMap<Class<?>, Object> get() {
    // This ArrayMap type is the input of BackendModule_ProvideJsonConverterFactory, which hands it
    // to provideJsonConverter; each get() here makes the module build the map again.
    return provideJsonAdapters(module, domainProvider.get());
  }
}
