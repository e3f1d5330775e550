/*
 * Supplies the OkHttp Interceptor built by BackendModule.provideUserAgentInterceptor from an
 * Android Context. get() takes the Context from its provider at call time and delegates to the
 * static method. The module is invoked on every call, and a null interceptor is rejected with a
 * NullPointerException.
 */
package by.dorrinix.catalog.core.backend;

import android.content.Context;

import java.util.Objects;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class BackendModule_ProvideUserAgentInterceptorFactory implements Provider {
    private final BackendModule module;
    private final Provider<Context> contextProvider;

    public BackendModule_ProvideUserAgentInterceptorFactory(BackendModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static BackendModule_ProvideUserAgentInterceptorFactory create(BackendModule module, Provider<Context> contextProvider) {
        return new BackendModule_ProvideUserAgentInterceptorFactory(module, contextProvider);
    }

    /**
     * Static entry for callers that already hold a Context; it bypasses the stored provider.
     */
    public static Interceptor provideUserAgentInterceptor(BackendModule instance, Context context) {
        return Objects.requireNonNull(instance.provideUserAgentInterceptor(context), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Interceptor get() {
        return provideUserAgentInterceptor(module, contextProvider.get());
    }
}
