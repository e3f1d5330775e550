/*
 * Supplies an ErrorTransformer from BackendModule. get() hands the stored module to the static
 * factory method below, which calls the matching module method and throws NullPointerException
 * with the message shown if the result is null. No other inputs are involved, and each get() asks
 * the module again.
 */
package by.dorrinix.catalog.core.backend;

import by.dorrinix.authentication.core.backend.ErrorTransformer;

import java.util.Objects;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BackendModule_ProvideErrorTransformer$app_googleReleaseFactory implements Provider {
  private final BackendModule module;

  public BackendModule_ProvideErrorTransformer$app_googleReleaseFactory(BackendModule module) {
    this.module = module;
  }

  @Override
  public ErrorTransformer get() {
    return provideErrorTransformer$app_googleRelease(module);
  }

  public static BackendModule_ProvideErrorTransformer$app_googleReleaseFactory create(
      BackendModule module) {
    return new BackendModule_ProvideErrorTransformer$app_googleReleaseFactory(module);
  }

  public static ErrorTransformer provideErrorTransformer$app_googleRelease(BackendModule instance) {
    ErrorTransformer transformer = instance.provideErrorTransformer$app_googleRelease();
    // Fails at this point on a null transformer, so the error is raised where the binding is
    // resolved rather than where the transformer is first used.
    Objects.requireNonNull(transformer, "Cannot return null from a non-@Nullable @Provides method");
    return transformer;
  }
}
