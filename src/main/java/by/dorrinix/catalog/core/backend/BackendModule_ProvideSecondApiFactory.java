/*
 * Builds SecondApi instances on demand by passing a base address string, an OkHttpClient, a
 * Retrofit converter factory and a call adapter factory to BackendModule.provideSecondApi. The
 * constructor and create() only store the module and the four providers, and nothing is resolved
 * at that point. Each get() call asks every provider again and invokes the module again, so this
 * class keeps no SecondApi of its own between calls.
 */
package by.dorrinix.catalog.core.backend;

import by.dorrinix.catalog.core.backend.api.SecondApi;

import java.util.Objects;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;

public final class BackendModule_ProvideSecondApiFactory implements Provider {
    private final BackendModule module;
    private final Provider<String> domainProvider;
    private final Provider<OkHttpClient> httpRequesterProvider;
    private final Provider<retrofit2.Converter.Factory> jsonConverterProvider;
    private final Provider<CallAdapter.Factory> asyncAdapterProvider;

    public BackendModule_ProvideSecondApiFactory(BackendModule module, Provider<String> domainProvider, Provider<OkHttpClient> httpRequesterProvider, Provider<retrofit2.Converter.Factory> jsonConverterProvider, Provider<CallAdapter.Factory> asyncAdapterProvider) {
        this.module = module;
        this.domainProvider = domainProvider;
        this.httpRequesterProvider = httpRequesterProvider;
        this.jsonConverterProvider = jsonConverterProvider;
        this.asyncAdapterProvider = asyncAdapterProvider;
    }

    public static BackendModule_ProvideSecondApiFactory create(BackendModule module, Provider<String> domainProvider, Provider<OkHttpClient> httpRequesterProvider, Provider<retrofit2.Converter.Factory> jsonConverterProvider, Provider<CallAdapter.Factory> asyncAdapterProvider) {
        return new BackendModule_ProvideSecondApiFactory(module, domainProvider, httpRequesterProvider, jsonConverterProvider, asyncAdapterProvider);
    }

    /**
     * Static path for callers that already hold all four values. A null result from the module
     * becomes a NullPointerException with the given message instead of being returned.
     */
    public static SecondApi provideSecondApi(BackendModule instance, String domain, OkHttpClient httpRequester, retrofit2.Converter.Factory jsonConverter, CallAdapter.Factory asyncAdapter) {
        return Objects.requireNonNull(instance.provideSecondApi(domain, httpRequester, jsonConverter, asyncAdapter), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SecondApi get() {
        // Arguments are evaluated left to right, so the domain provider is queried first and the
        // adapter provider last.
        return provideSecondApi(module, domainProvider.get(), httpRequesterProvider.get(), jsonConverterProvider.get(), asyncAdapterProvider.get());
    }
}
