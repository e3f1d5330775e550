/*
 * Builds an ErrorsHandlerTransformer around a Gson instance drawn from the injected provider.
 * get() asks the provider for Gson on every call and passes it to newInstance, which callers that
 * already hold a Gson can also use directly.
 */
package by.dorrinix.catalog.core.backend.error;

import com.google.gson.Gson;

import javax.inject.Provider;

public final class ErrorsHandlerTransformer_Factory implements Provider {
    private final Provider<Gson> gsonProvider;

    public ErrorsHandlerTransformer_Factory(Provider<Gson> gsonProvider) {
        this.gsonProvider = gsonProvider;
    }

    public static ErrorsHandlerTransformer_Factory create(Provider<Gson> gsonProvider) {
        return new ErrorsHandlerTransformer_Factory(gsonProvider);
    }

    public static ErrorsHandlerTransformer newInstance(Gson gson) {
        return new ErrorsHandlerTransformer(gson);
    }

    @Override
    public ErrorsHandlerTransformer get() {
        return newInstance(gsonProvider.get());
    }
}
