/*
 * Supplies the okhttp3 Interceptor that BackendModule.provideHttpAuthenticationInterceptor builds
 * from an Android Context. get() fetches the Context from its provider and delegates to the static
 * method, which throws NullPointerException with the @Provides message if the module returns null.
 */
package by.dorrinix.catalog.core.backend;

import android.content.Context;

import java.util.Objects;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class BackendModule_ProvideHttpAuthenticationInterceptorFactory implements Provider {
  private final BackendModule module;
  private final Provider<Context> contextProvider;

  public BackendModule_ProvideHttpAuthenticationInterceptorFactory(BackendModule module,
                                                                   Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static BackendModule_ProvideHttpAuthenticationInterceptorFactory create(BackendModule module,
                                                                                 Provider<Context> contextProvider) {
    return new BackendModule_ProvideHttpAuthenticationInterceptorFactory(module, contextProvider);
  }

  public static Interceptor provideHttpAuthenticationInterceptor(BackendModule instance,
                                                                 Context context) {
    Interceptor interceptor = instance.provideHttpAuthenticationInterceptor(context);
    Objects.requireNonNull(interceptor, "Cannot return null from a non-@Nullable @Provides method");
    return interceptor;
  }

  @Override
  public Interceptor get() {
    // The module is called again on every get(); no interceptor is stored here, so sharing one
    // instance depends on how this factory is wrapped.
    return provideHttpAuthenticationInterceptor(module, contextProvider.get());
  }
}
