/*
 * Supplies the backend domain string from BackendModule. get() resolves a Context from the stored
 * provider on each call and passes it with the module to provideDomain, which returns the module's
 * string and throws NullPointerException if it is null.
 */
package by.dorrinix.catalog.core.backend;

import android.content.Context;

import java.util.Objects;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BackendModule_ProvideDomainFactory implements Provider {
  private final BackendModule module;

  private final Provider<Context> contextProvider;

  public BackendModule_ProvideDomainFactory(BackendModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    return provideDomain(module, contextProvider.get());
  }

  public static BackendModule_ProvideDomainFactory create(BackendModule module,
      Provider<Context> contextProvider) {
    return new BackendModule_ProvideDomainFactory(module, contextProvider);
  }

  public static String provideDomain(BackendModule instance, Context context) {
    String domain = instance.provideDomain(context);
    // Only null is rejected; an empty string passes this check unchanged and reaches every
    // consumer of the domain.
    Objects.requireNonNull(domain, "Cannot return null from a non-@Nullable @Provides method");
    return domain;
  }
}
