/*
 * Produces FiltersCatalogStorage objects that have no dependencies. Each get() or newInstance()
 * call constructs a new storage, so this factory never reuses one.
 */
package by.dorrinix.catalog.core.backend.model;

import javax.inject.Provider;

public final class FiltersCatalogStorage_Factory implements Provider {
    public static FiltersCatalogStorage_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static FiltersCatalogStorage newInstance() {
        return new FiltersCatalogStorage();
    }

    @Override
    public FiltersCatalogStorage get() {
        return newInstance();
    }

    /**
     * Static field initialization on first access gives create() a single shared factory.
     */
    public static final class InstanceHolder {
        private static final FiltersCatalogStorage_Factory INSTANCE = new FiltersCatalogStorage_Factory();

        private InstanceHolder() {}
    }
}
