/*
 * Builds the Interceptor returned by provideHttpUpdateAppInterceptor from four inputs: an Android
 * Context, an ErrorTransformer from the authentication package, an ActionsProvider and an
 * AccountModel. get() reads each input from its provider and calls the static
 * provideHttpUpdateAppInterceptor. That method delegates to BackendModule and throws
 * NullPointerException with the @Provides message on a null result. The output type matches the
 * httpUpdateAppInterceptor input of BackendModule_ProvideHttpInterceptorsFactory.
 */
package by.dorrinix.catalog.core.backend;

import android.content.Context;

import by.dorrinix.authentication.core.backend.ErrorTransformer;
import by.dorrinix.catalog.core.actions.ActionsProvider;
import by.dorrinix.catalog.core.backend.model.account.AccountModel;

import java.util.Objects;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class BackendModule_ProvideHttpUpdateAppInterceptorFactory implements Provider {
  private final BackendModule module;
  private final Provider<Context> contextProvider;
  private final Provider<ErrorTransformer> errorTransformerProvider;
  /**
   * In get() this field holds the Provider, while in the static method the parameter of the same
   * name is the ActionsProvider value itself.
   */
  private final Provider<ActionsProvider> actionsProvider;
  private final Provider<AccountModel> accountModelProvider;

  public BackendModule_ProvideHttpUpdateAppInterceptorFactory(BackendModule module,
                                                              Provider<Context> contextProvider,
                                                              Provider<ErrorTransformer> errorTransformerProvider,
                                                              Provider<ActionsProvider> actionsProvider,
                                                              Provider<AccountModel> accountModelProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.errorTransformerProvider = errorTransformerProvider;
    this.actionsProvider = actionsProvider;
    this.accountModelProvider = accountModelProvider;
  }

  public static BackendModule_ProvideHttpUpdateAppInterceptorFactory create(BackendModule module,
                                                                            Provider<Context> contextProvider,
                                                                            Provider<ErrorTransformer> errorTransformerProvider,
                                                                            Provider<ActionsProvider> actionsProvider,
                                                                            Provider<AccountModel> accountModelProvider) {
    // Parameters go straight through in declaration order; the four providers have distinct types,
    // so a swapped pair would fail to compile.
    return new BackendModule_ProvideHttpUpdateAppInterceptorFactory(module,
        contextProvider, errorTransformerProvider, actionsProvider, accountModelProvider);
  }

  public static Interceptor provideHttpUpdateAppInterceptor(BackendModule instance,
                                                            Context context,
                                                            ErrorTransformer errorTransformer,
                                                            ActionsProvider actionsProvider,
                                                            AccountModel accountModel) {
    Interceptor interceptor = instance.provideHttpUpdateAppInterceptor(context,
        errorTransformer, actionsProvider, accountModel);
    Objects.requireNonNull(interceptor, "Cannot return null from a non-@Nullable @Provides method");
    return interceptor;
  }

  @Override
  public Interceptor get() {
    // The four providers are queried left to right on every call, and the module builds a new
    // interceptor each time, since none is stored here.
    return provideHttpUpdateAppInterceptor(module,
        contextProvider.get(),
        errorTransformerProvider.get(),
        actionsProvider.get(),
        accountModelProvider.get());
  }
}
