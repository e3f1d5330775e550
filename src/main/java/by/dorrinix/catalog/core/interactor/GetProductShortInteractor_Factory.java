/*
 * Builds a GetProductShortInteractor per get() call from a catalog model, a product short mapping
 * and an account model, each fetched through the provider stored for it.
 */
package by.dorrinix.catalog.core.interactor;

import by.dorrinix.catalog.core.backend.model.account.AccountModel;
import by.dorrinix.catalog.core.backend.model.catalog.CatalogModel;
import by.dorrinix.catalog.core.mapping.ProductShortMapping;

import javax.inject.Provider;

public final class GetProductShortInteractor_Factory implements Provider {
    public final Provider<CatalogModel> catalogModelProvider;

    public final Provider<ProductShortMapping> productShortMappingProvider;

    public final Provider<AccountModel> accountModelProvider;

    /**
     * The providers are only stored, so a failure in any of them surfaces on get() and not when
     * this factory is created.
     */
    public GetProductShortInteractor_Factory(Provider<CatalogModel> catalogModelProvider, Provider<ProductShortMapping> productShortMappingProvider, Provider<AccountModel> accountModelProvider) {

        this.catalogModelProvider = catalogModelProvider;
        this.productShortMappingProvider = productShortMappingProvider;
        this.accountModelProvider = accountModelProvider;

    }

    @Override
    public Object get() {
        return new GetProductShortInteractor(catalogModelProvider.get(), productShortMappingProvider.get(), accountModelProvider.get());
    }


}
