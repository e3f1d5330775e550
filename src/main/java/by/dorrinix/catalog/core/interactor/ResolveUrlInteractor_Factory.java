/*
 * Builds a ResolveUrlInteractor per get() call from backend links and a catalog model, each
 * fetched through its stored provider only when get() runs.
 */
package by.dorrinix.catalog.core.interactor;

import by.dorrinix.catalog.core.backend.BackendLinks;
import by.dorrinix.catalog.core.backend.model.catalog.CatalogModel;

import javax.inject.Provider;

public final class ResolveUrlInteractor_Factory implements Provider {
    public final Provider<BackendLinks> backendLinksProvider;

    public final Provider<CatalogModel> catalogModelProvider;

    /**
     * Keeps both providers unchanged, and because the fields are final the bindings cannot be
     * swapped after construction.
     */
    public ResolveUrlInteractor_Factory(Provider<BackendLinks> backendLinksProvider, Provider<CatalogModel> catalogModelProvider) {

        this.backendLinksProvider = backendLinksProvider;
        this.catalogModelProvider = catalogModelProvider;

    }

    @Override
    public Object get() {
        return new ResolveUrlInteractor(backendLinksProvider.get(), catalogModelProvider.get());
    }
}
