/*
 * Supplies the OkHttp CookieJar from BackendModule. get() resolves a Context from its provider and
 * passes it with the module to provideCookieJar, which returns the module's jar and rejects null
 * with a NullPointerException.
 */
package by.dorrinix.catalog.core.backend;

import android.content.Context;

import java.util.Objects;

import javax.inject.Provider;

import okhttp3.CookieJar;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BackendModule_ProvideCookieJarFactory implements Provider {
  private final BackendModule module;

  private final Provider<Context> contextProvider;

  public BackendModule_ProvideCookieJarFactory(BackendModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public CookieJar get() {
    // The Context is resolved before the module is called. A provider that throws stops the call,
    // and the module method is never reached.
    return provideCookieJar(module, contextProvider.get());
  }

  public static BackendModule_ProvideCookieJarFactory create(BackendModule module,
      Provider<Context> contextProvider) {
    return new BackendModule_ProvideCookieJarFactory(module, contextProvider);
  }

  public static CookieJar provideCookieJar(BackendModule instance, Context context) {
    CookieJar jar = instance.provideCookieJar(context);
    Objects.requireNonNull(jar, "Cannot return null from a non-@Nullable @Provides method");
    return jar;
  }
}
