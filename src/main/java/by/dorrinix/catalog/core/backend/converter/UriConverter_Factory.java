/*
 * Creates a UriConverter from a map of strings to strings obtained through the injected provider.
 * The map is fetched anew on each get(), so every converter receives whatever map the provider
 * returns at that moment.
 */
package by.dorrinix.catalog.core.backend.converter;

import java.util.Map;

import javax.inject.Provider;

public final class UriConverter_Factory implements Provider {
    private final Provider<Map<String,String>> backendHostsProvider;

    public UriConverter_Factory(Provider<Map<String,String>> backendHostsProvider) {
        this.backendHostsProvider = backendHostsProvider;
    }

    public static UriConverter_Factory create(Provider<Map<String,String>> backendHostsProvider) {
        return new UriConverter_Factory(backendHostsProvider);
    }

    public static UriConverter newInstance(Map<String,String> backendHosts) {
        return new UriConverter(backendHosts);
    }

    @Override
    public UriConverter get() {
        return newInstance(backendHostsProvider.get());
    }
}
