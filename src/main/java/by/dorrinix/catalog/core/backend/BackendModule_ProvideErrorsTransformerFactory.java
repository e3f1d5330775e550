/*
 * Supplies the ErrorsTransformer from BackendModule, built on an ErrorTransformer taken from the
 * injection graph. get() resolves that ErrorTransformer on each call and passes it with the module
 * to provideErrorsTransformer. That method returns the module's result and throws
 * NullPointerException if it is null. The ErrorTransformer provider may itself be the
 * single-transformer factory above, which rejects null before this one runs.
 */
package by.dorrinix.catalog.core.backend;

import by.dorrinix.authentication.core.backend.ErrorTransformer;
import by.dorrinix.catalog.core.backend.error.ErrorsTransformer;

import java.util.Objects;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BackendModule_ProvideErrorsTransformerFactory implements Provider {
  private final BackendModule module;

  private final Provider<ErrorTransformer> errorTransformerProvider;

  public BackendModule_ProvideErrorsTransformerFactory(BackendModule module,
      Provider<ErrorTransformer> errorTransformerProvider) {
    this.module = module;
    this.errorTransformerProvider = errorTransformerProvider;
  }

  @Override
  public ErrorsTransformer get() {
    // The ErrorTransformer is resolved first, so a failure in its provider ends the call before
    // the module method runs.
    return provideErrorsTransformer(module, errorTransformerProvider.get());
  }

  public static BackendModule_ProvideErrorsTransformerFactory create(BackendModule module,
      Provider<ErrorTransformer> errorTransformerProvider) {
    return new BackendModule_ProvideErrorsTransformerFactory(module, errorTransformerProvider);
  }

  public static ErrorsTransformer provideErrorsTransformer(BackendModule instance,
      ErrorTransformer errorTransformer) {
    ErrorsTransformer transformer = instance.provideErrorsTransformer(errorTransformer);
    // Rejects a null ErrorsTransformer with this message; a non-null result is returned without
    // change.
    Objects.requireNonNull(transformer, "Cannot return null from a non-@Nullable @Provides method");
    return transformer;
  }
}
