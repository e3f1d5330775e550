/*
 * Collects six interceptors, five typed as okhttp3 Interceptor plus one HostSelectionInterceptor,
 * and hands them to BackendModule.provideHttpInterceptors, which returns the ArrayList used as the
 * interceptor list. Each interceptor comes from its own provider, which is queried anew on every
 * get(). The static provideHttpInterceptors accepts ready-made values and throws
 * NullPointerException if the module returns a null list. The module decides which of the six end
 * up in the list and in what order.
 */
package by.dorrinix.catalog.core.backend;

import java.util.ArrayList;
import java.util.Objects;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class BackendModule_ProvideHttpInterceptorsFactory implements Provider {
  private final BackendModule module;
  private final Provider<Interceptor> httpLogInterceptorProvider;
  private final Provider<Interceptor> httpAuthenticationInterceptorProvider;
  private final Provider<Interceptor> httpUpdateAppInterceptorProvider;
  /**
   * Typed as HostSelectionInterceptor rather than plain Interceptor, so the binding behind it must
   * supply that concrete type.
   */
  private final Provider<HostSelectionInterceptor> hostSelectionInterceptorProvider;
  private final Provider<Interceptor> userAgentInterceptorProvider;
  private final Provider<Interceptor> captchaInterceptorProvider;

  public BackendModule_ProvideHttpInterceptorsFactory(
      BackendModule module,
      Provider<Interceptor> httpLogInterceptorProvider,
      Provider<Interceptor> httpAuthenticationInterceptorProvider,
      Provider<Interceptor> httpUpdateAppInterceptorProvider,
      Provider<HostSelectionInterceptor> hostSelectionInterceptorProvider,
      Provider<Interceptor> userAgentInterceptorProvider,
      Provider<Interceptor> captchaInterceptorProvider) {
    this.module = module;
    this.httpLogInterceptorProvider = httpLogInterceptorProvider;
    this.httpAuthenticationInterceptorProvider = httpAuthenticationInterceptorProvider;
    this.httpUpdateAppInterceptorProvider = httpUpdateAppInterceptorProvider;
    this.hostSelectionInterceptorProvider = hostSelectionInterceptorProvider;
    this.userAgentInterceptorProvider = userAgentInterceptorProvider;
    this.captchaInterceptorProvider = captchaInterceptorProvider;
  }

  public static BackendModule_ProvideHttpInterceptorsFactory create(
      BackendModule module,
      Provider<Interceptor> httpLogInterceptorProvider,
      Provider<Interceptor> httpAuthenticationInterceptorProvider,
      Provider<Interceptor> httpUpdateAppInterceptorProvider,
      Provider<HostSelectionInterceptor> hostSelectionInterceptorProvider,
      Provider<Interceptor> userAgentInterceptorProvider,
      Provider<Interceptor> captchaInterceptorProvider) {
    // Argument order must match the constructor's parameters one for one. Five of them share the
    // Provider<Interceptor> type, so swapping two still compiles but wires the wrong interceptor
    // into that slot.
    return new BackendModule_ProvideHttpInterceptorsFactory(
        module,
        httpLogInterceptorProvider,
        httpAuthenticationInterceptorProvider,
        httpUpdateAppInterceptorProvider,
        hostSelectionInterceptorProvider, userAgentInterceptorProvider, captchaInterceptorProvider);
  }

  public static ArrayList<Interceptor> provideHttpInterceptors(
      BackendModule instance,
      Interceptor httpLogInterceptor,
      Interceptor httpAuthenticationInterceptor,
      Interceptor httpUpdateAppInterceptor,
      HostSelectionInterceptor hostSelectionInterceptor,
      Interceptor userAgentInterceptor,
      Interceptor captchaInterceptor) {
    ArrayList<Interceptor> list = instance.provideHttpInterceptors(httpLogInterceptor,
        httpAuthenticationInterceptor, httpUpdateAppInterceptor, hostSelectionInterceptor,
        userAgentInterceptor, captchaInterceptor);
    // Only a null list is rejected; null elements inside it are not checked here.
    Objects.requireNonNull(list, "Cannot return null from a non-@Nullable @Provides method");
    return list;
  }

  @Override
  public ArrayList<Interceptor> get() {
    // Providers are called left to right: log, authentication, update-app, host selection, user
    // agent, then captcha, so any side effects of creating them happen in that order.
    return provideHttpInterceptors(module,
        httpLogInterceptorProvider.get(),
        httpAuthenticationInterceptorProvider.get(),
        httpUpdateAppInterceptorProvider.get(),
        hostSelectionInterceptorProvider.get(), userAgentInterceptorProvider.get(), captchaInterceptorProvider.get());
  }
}
