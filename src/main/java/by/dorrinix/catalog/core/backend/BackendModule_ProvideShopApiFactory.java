/*
 * Supplies ShopApi objects by resolving four dependencies and handing them to
 * BackendModule.provideShopApi: the domain string, the OkHttpClient, the Retrofit converter
 * factory and the call adapter factory. Building the factory stores only references. Every get()
 * call pulls fresh values from each provider and calls the module once more, so the module alone
 * decides whether repeated calls share one ShopApi.
 */
package by.dorrinix.catalog.core.backend;

import by.dorrinix.catalog.core.backend.api.ShopApi;

import java.util.Objects;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;

public final class BackendModule_ProvideShopApiFactory implements Provider {
    private final BackendModule module;
    private final Provider<String> domainProvider;
    private final Provider<OkHttpClient> httpRequesterProvider;
    private final Provider<retrofit2.Converter.Factory> jsonConverterProvider;
    private final Provider<CallAdapter.Factory> asyncAdapterProvider;

    public BackendModule_ProvideShopApiFactory(BackendModule module, Provider<String> domainProvider, Provider<OkHttpClient> httpRequesterProvider, Provider<retrofit2.Converter.Factory> jsonConverterProvider, Provider<CallAdapter.Factory> asyncAdapterProvider) {
        this.module = module;
        this.domainProvider = domainProvider;
        this.httpRequesterProvider = httpRequesterProvider;
        this.jsonConverterProvider = jsonConverterProvider;
        this.asyncAdapterProvider = asyncAdapterProvider;
    }

    public static BackendModule_ProvideShopApiFactory create(BackendModule module, Provider<String> domainProvider, Provider<OkHttpClient> httpRequesterProvider, Provider<retrofit2.Converter.Factory> jsonConverterProvider, Provider<CallAdapter.Factory> asyncAdapterProvider) {
        return new BackendModule_ProvideShopApiFactory(module, domainProvider, httpRequesterProvider, jsonConverterProvider, asyncAdapterProvider);
    }

    /**
     * Usable without providers when the caller already has the inputs. If the module method
     * returns null, requireNonNull throws a NullPointerException with this message rather than
     * returning null.
     */
    public static ShopApi provideShopApi(BackendModule instance, String domain, OkHttpClient httpRequester, retrofit2.Converter.Factory jsonConverter, CallAdapter.Factory asyncAdapter) {
        return Objects.requireNonNull(instance.provideShopApi(domain, httpRequester, jsonConverter, asyncAdapter), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ShopApi get() {
        // Each call resolves all four providers before the module runs.
        return provideShopApi(module, domainProvider.get(), httpRequesterProvider.get(), jsonConverterProvider.get(), asyncAdapterProvider.get());
    }
}
