/*
 * Hands out CatalogErrorTransformer objects that need no inputs; each get() constructs a separate
 * transformer.
 */
package by.dorrinix.catalog.core.backend.error;

import javax.inject.Provider;

public final class CatalogErrorTransformer_Factory implements Provider {
    public static CatalogErrorTransformer_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static CatalogErrorTransformer newInstance() {
        return new CatalogErrorTransformer();
    }

    @Override
    public CatalogErrorTransformer get() {
        return newInstance();
    }

    /**
     * The JVM initializes this holder on first access, so create() returns one lazily built
     * factory that is shared by every caller.
     */
    public static final class InstanceHolder {
        private static final CatalogErrorTransformer_Factory INSTANCE = new CatalogErrorTransformer_Factory();

        private InstanceHolder() {}
    }
}
