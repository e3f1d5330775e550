/*
 * Hands out the CallAdapter.Factory that BackendModule supplies. get() passes the stored module to
 * the static provideAsyncAdapter, which calls the module method and rejects a null result.
 */
package by.dorrinix.catalog.core.backend;

import java.util.Objects;

import javax.inject.Provider;

import retrofit2.CallAdapter;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BackendModule_ProvideAsyncAdapterFactory implements Provider {
  private final BackendModule module;

  public BackendModule_ProvideAsyncAdapterFactory(BackendModule module) {
    this.module = module;
  }

  @Override
  public CallAdapter.Factory get() {
    return provideAsyncAdapter(module);
  }

  public static BackendModule_ProvideAsyncAdapterFactory create(BackendModule module) {
    return new BackendModule_ProvideAsyncAdapterFactory(module);
  }

  public static CallAdapter.Factory provideAsyncAdapter(BackendModule instance) {
    CallAdapter.Factory asyncAdapter = instance.provideAsyncAdapter();
    // A null from the module becomes a NullPointerException carrying this message at once, instead
    // of reaching whatever consumes the adapter factory.
    Objects.requireNonNull(asyncAdapter, "Cannot return null from a non-@Nullable @Provides method");
    return asyncAdapter;
  }
}
