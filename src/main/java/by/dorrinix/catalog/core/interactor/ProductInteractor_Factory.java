/*
 * Creates a new ProductInteractor per get() call from a catalog model and an account model. Unlike
 * GetProductInteractor_Factory, it takes no error transformer.
 */
package by.dorrinix.catalog.core.interactor;

import by.dorrinix.catalog.core.backend.model.account.AccountModel;
import by.dorrinix.catalog.core.backend.model.catalog.CatalogModel;

import javax.inject.Provider;

public final class ProductInteractor_Factory implements Provider {
    public final Provider<CatalogModel> catalogModelProvider;

    public final Provider<AccountModel> accountModelProvider;

    public ProductInteractor_Factory(Provider<CatalogModel> catalogModelProvider, Provider<AccountModel> accountModelProvider) {

        this.catalogModelProvider = catalogModelProvider;
        this.accountModelProvider = accountModelProvider;

    }

    @Override
    public Object get() {
        // The catalog model is requested first, then the account model, and nothing is cached
        // between calls.
        return new ProductInteractor(catalogModelProvider.get(), accountModelProvider.get());
    }


}
