/*
 * Supplies the ErrorsHandlerTransformer from BackendModule, built on a Gson instance. get()
 * resolves Gson from its provider on each call and passes it with the module to
 * provideErrorsHandlerTransformer. That method returns the module's transformer and throws
 * NullPointerException on null. The static method lets callers that already hold a Gson skip the
 * provider.
 */
package by.dorrinix.catalog.core.backend;

import by.dorrinix.catalog.core.backend.error.ErrorsHandlerTransformer;

import com.google.gson.Gson;

import java.util.Objects;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BackendModule_ProvideErrorsHandlerTransformerFactory implements Provider {
  private final BackendModule module;

  private final Provider<Gson> jsonConverterProvider;

  public BackendModule_ProvideErrorsHandlerTransformerFactory(BackendModule module,
      Provider<Gson> jsonConverterProvider) {
    this.module = module;
    this.jsonConverterProvider = jsonConverterProvider;
  }

  @Override
  public ErrorsHandlerTransformer get() {
    // Gson is fetched before the module is called, so each transformer is built on whatever Gson
    // instance the provider returns for that call.
    return provideErrorsHandlerTransformer(module, jsonConverterProvider.get());
  }

  public static BackendModule_ProvideErrorsHandlerTransformerFactory create(BackendModule module,
      Provider<Gson> jsonConverterProvider) {
    return new BackendModule_ProvideErrorsHandlerTransformerFactory(module, jsonConverterProvider);
  }

  public static ErrorsHandlerTransformer provideErrorsHandlerTransformer(BackendModule instance,
      Gson jsonConverter) {
    ErrorsHandlerTransformer transformer = instance.provideErrorsHandlerTransformer(jsonConverter);
    Objects.requireNonNull(transformer, "Cannot return null from a non-@Nullable @Provides method");
    return transformer;
  }
}
