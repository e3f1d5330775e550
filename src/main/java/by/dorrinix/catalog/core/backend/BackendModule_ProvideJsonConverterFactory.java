/*
 * Builds a Gson by giving the Class-to-Object ArrayMap from its provider to
 * BackendModule.provideJsonConverter. That input type matches what
 * BackendModule_ProvideJsonAdaptersFactory returns. A null Gson from the module becomes a
 * NullPointerException.
 */
package by.dorrinix.catalog.core.backend;

import androidx.collection.ArrayMap;

import com.google.gson.Gson;

import java.util.Objects;

import javax.inject.Provider;

public final class BackendModule_ProvideJsonConverterFactory implements Provider {
  private final BackendModule module;
  private final Provider<ArrayMap<Class<?>, Object>> jsonAdaptersProvider;

  public BackendModule_ProvideJsonConverterFactory(BackendModule module,
                                                   Provider<ArrayMap<Class<?>, Object>> jsonAdaptersProvider) {
    this.module = module;
    this.jsonAdaptersProvider = jsonAdaptersProvider;
  }

  public static BackendModule_ProvideJsonConverterFactory create(BackendModule module,
                                                                 Provider<ArrayMap<Class<?>, Object>> jsonAdaptersProvider) {
    return new BackendModule_ProvideJsonConverterFactory(module, jsonAdaptersProvider);
  }

  public static Gson provideJsonConverter(BackendModule instance,
                                          ArrayMap<Class<?>, Object> jsonAdapters) {
    Gson gson = instance.provideJsonConverter(jsonAdapters);
    Objects.requireNonNull(gson, "Cannot return null from a non-@Nullable @Provides method");
    return gson;
  }

  @Override
  public Gson get() {
    // Nothing here caches the Gson, so each call yields whatever the module builds now, and
    // sharing one instance across consumers depends on how this factory is wrapped.
    return provideJsonConverter(module, jsonAdaptersProvider.get());
  }
}
