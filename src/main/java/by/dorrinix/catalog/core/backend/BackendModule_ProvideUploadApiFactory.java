/*
 * Produces UploadApi instances by feeding a domain string, an OkHttpClient, a Retrofit converter
 * factory and a call adapter factory into BackendModule.provideUploadApi. create() and the
 * constructor just keep the module and providers for later use. Dependencies are fetched only
 * inside get(), once per call, and the module is called on every get(), so this factory holds no
 * UploadApi between calls.
 */
package by.dorrinix.catalog.core.backend;

import by.dorrinix.catalog.core.backend.api.UploadApi;

import java.util.Objects;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;

public final class BackendModule_ProvideUploadApiFactory implements Provider {
    private final BackendModule module;
    private final Provider<String> domainProvider;
    private final Provider<OkHttpClient> httpRequesterProvider;
    private final Provider<retrofit2.Converter.Factory> jsonConverterProvider;
    private final Provider<CallAdapter.Factory> asyncAdapterProvider;

    public BackendModule_ProvideUploadApiFactory(BackendModule module, Provider<String> domainProvider, Provider<OkHttpClient> httpRequesterProvider, Provider<retrofit2.Converter.Factory> jsonConverterProvider, Provider<CallAdapter.Factory> asyncAdapterProvider) {
        this.module = module;
        this.domainProvider = domainProvider;
        this.httpRequesterProvider = httpRequesterProvider;
        this.jsonConverterProvider = jsonConverterProvider;
        this.asyncAdapterProvider = asyncAdapterProvider;
    }

    public static BackendModule_ProvideUploadApiFactory create(BackendModule module, Provider<String> domainProvider, Provider<OkHttpClient> httpRequesterProvider, Provider<retrofit2.Converter.Factory> jsonConverterProvider, Provider<CallAdapter.Factory> asyncAdapterProvider) {
        return new BackendModule_ProvideUploadApiFactory(module, domainProvider, httpRequesterProvider, jsonConverterProvider, asyncAdapterProvider);
    }

    /**
     * Lets callers with the values already in hand skip the providers. A null UploadApi from the
     * module is rejected with a NullPointerException carrying the shown message.
     */
    public static UploadApi provideUploadApi(BackendModule instance, String domain, OkHttpClient httpRequester, retrofit2.Converter.Factory jsonConverter, CallAdapter.Factory asyncAdapter) {
        return Objects.requireNonNull(instance.provideUploadApi(domain, httpRequester, jsonConverter, asyncAdapter), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public UploadApi get() {
        // If any provider throws, the module method is never reached.
        return provideUploadApi(module, domainProvider.get(), httpRequesterProvider.get(), jsonConverterProvider.get(), asyncAdapterProvider.get());
    }
}
