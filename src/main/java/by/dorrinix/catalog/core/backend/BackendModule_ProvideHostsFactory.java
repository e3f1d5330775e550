/*
 * Produces the String-to-String map that BackendModule.provideHosts builds from the domain string,
 * reading the domain from its provider on each get() call. The static provideHosts rejects a null
 * map with a NullPointerException, so consumers get a non-null map, though it may still be empty.
 */
package by.dorrinix.catalog.core.backend;

import java.util.Map;
import java.util.Objects;

import javax.inject.Provider;

public final class BackendModule_ProvideHostsFactory implements Provider {
  private final BackendModule module;
  private final Provider<String> domainProvider;

  public BackendModule_ProvideHostsFactory(BackendModule module,
                                           Provider<String> domainProvider) {
    this.module = module;
    this.domainProvider = domainProvider;
  }

  public static BackendModule_ProvideHostsFactory create(BackendModule module,
                                                         Provider<String> domainProvider) {
    return new BackendModule_ProvideHostsFactory(module, domainProvider);
  }

  public static Map<String, String> provideHosts(BackendModule instance, String domain) {
    Map<String, String> map = instance.provideHosts(domain);
    Objects.requireNonNull(map, "Cannot return null from a non-@Nullable @Provides method");
    return map;
  }

  @Override
  public Map<String, String> get() {
    // Each call yields whatever map the module builds now; this factory keeps no copy between
    // calls.
    return provideHosts(module, domainProvider.get());
  }
}
