/*
 * Supplies the captcha Interceptor from BackendModule. get() resolves a Context from the stored
 * provider on every call and hands it with the module to provideCaptchaInterceptor. That method
 * returns the module's interceptor and throws NullPointerException if the module returns null.
 */
package by.dorrinix.catalog.core.backend;

import android.content.Context;

import java.util.Objects;

import javax.inject.Provider;

import okhttp3.Interceptor;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BackendModule_ProvideCaptchaInterceptorFactory implements Provider {
  private final BackendModule module;

  private final Provider<Context> contextProvider;

  public BackendModule_ProvideCaptchaInterceptorFactory(BackendModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Interceptor get() {
    // The Context is fetched again on each get(), so every interceptor is built from whatever
    // Context the provider returns at that moment.
    return provideCaptchaInterceptor(module, contextProvider.get());
  }

  public static BackendModule_ProvideCaptchaInterceptorFactory create(BackendModule module,
      Provider<Context> contextProvider) {
    return new BackendModule_ProvideCaptchaInterceptorFactory(module, contextProvider);
  }

  public static Interceptor provideCaptchaInterceptor(BackendModule instance, Context context) {
    Interceptor interceptor = instance.provideCaptchaInterceptor(context);
    Objects.requireNonNull(interceptor, "Cannot return null from a non-@Nullable @Provides method");
    return interceptor;
  }
}
