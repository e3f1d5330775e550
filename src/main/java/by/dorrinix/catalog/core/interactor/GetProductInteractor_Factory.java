/*
 * Produces GetProductInteractor instances from a catalog model, an error transformer and an
 * account model, taking the same three provider types in the same order as
 * GetConfigurationProductInteractor_Factory.
 */
package by.dorrinix.catalog.core.interactor;

import by.dorrinix.authentication.core.backend.ErrorTransformer;
import by.dorrinix.catalog.core.backend.model.account.AccountModel;
import by.dorrinix.catalog.core.backend.model.catalog.CatalogModel;

import javax.inject.Provider;

public final class GetProductInteractor_Factory implements Provider {
    public final Provider<CatalogModel> catalogModelProvider;

    public final Provider<ErrorTransformer> errorTransformerProvider;

    public final Provider<AccountModel> accountModelProvider;

    public GetProductInteractor_Factory(Provider<CatalogModel> catalogModelProvider, Provider<ErrorTransformer> errorTransformerProvider, Provider<AccountModel> accountModelProvider) {

        this.catalogModelProvider = catalogModelProvider;
        this.errorTransformerProvider = errorTransformerProvider;
        this.accountModelProvider = accountModelProvider;

    }

    @Override
    public Object get() {
        // Each call resolves all three dependencies again and returns a separate interactor,
        // keeping nothing between calls.
        return new GetProductInteractor(catalogModelProvider.get(), errorTransformerProvider.get(), accountModelProvider.get());
    }


}
