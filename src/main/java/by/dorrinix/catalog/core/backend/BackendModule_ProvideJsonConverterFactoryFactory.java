/*
 * Wraps a Gson into the Retrofit Converter.Factory returned by
 * BackendModule.provideJsonConverterFactory. The Gson comes from its provider on each get(), and a
 * null factory from the module raises NullPointerException.
 */
package by.dorrinix.catalog.core.backend;

import com.google.gson.Gson;

import java.util.Objects;

import javax.inject.Provider;

import retrofit2.Converter;

public final class BackendModule_ProvideJsonConverterFactoryFactory implements Provider {
  private final BackendModule module;
  /**
   * This provider yields a Gson, while the API factories use a field of the same name for the
   * Converter.Factory this class produces.
   */
  private final Provider<Gson> jsonConverterProvider;

  public BackendModule_ProvideJsonConverterFactoryFactory(BackendModule module,
                                                          Provider<Gson> jsonConverterProvider) {
    this.module = module;
    this.jsonConverterProvider = jsonConverterProvider;
  }

  public static BackendModule_ProvideJsonConverterFactoryFactory create(BackendModule module,
                                                                        Provider<Gson> jsonConverterProvider) {
    return new BackendModule_ProvideJsonConverterFactoryFactory(module, jsonConverterProvider);
  }

  public static Converter.Factory provideJsonConverterFactory(BackendModule instance,
                                                              Gson jsonConverter) {
    Converter.Factory factory = instance.provideJsonConverterFactory(jsonConverter);
    Objects.requireNonNull(factory, "Cannot return null from a non-@Nullable @Provides method");
    return factory;
  }

  @Override
  public Converter.Factory get() {
    // The Converter.Factory output matches the jsonConverter input of the Geo, Notifications,
    // PayGate and Review API factories.
    return provideJsonConverterFactory(module, jsonConverterProvider.get());
  }
}
