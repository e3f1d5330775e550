/*
 * Creates a GetNavigationClassifierInteractor for each get() call from a catalog model and an
 * error transformer, both resolved lazily through the providers kept by the constructor.
 */
package by.dorrinix.catalog.core.interactor;

import by.dorrinix.authentication.core.backend.ErrorTransformer;
import by.dorrinix.catalog.core.backend.model.catalog.CatalogModel;

import javax.inject.Provider;

public final class GetNavigationClassifierInteractor_Factory implements Provider {
    public final Provider<CatalogModel> catalogModelProvider;

    public final Provider<ErrorTransformer> errorTransformerProvider;

    public GetNavigationClassifierInteractor_Factory(Provider<CatalogModel> catalogModelProvider, Provider<ErrorTransformer> errorTransformerProvider) {

        this.catalogModelProvider = catalogModelProvider;
        this.errorTransformerProvider = errorTransformerProvider;

    }

    @Override
    public Object get() {
        // Nothing is cached between calls, so two calls yield two separate interactors.
        return new GetNavigationClassifierInteractor(catalogModelProvider.get(), errorTransformerProvider.get());
    }


}
