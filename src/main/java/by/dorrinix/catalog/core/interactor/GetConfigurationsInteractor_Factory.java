/*
 * Supplies a new GetConfigurationsInteractor per get() call, built from whatever the stored
 * catalog-model and account-model providers return at that moment.
 */
package by.dorrinix.catalog.core.interactor;

import by.dorrinix.catalog.core.backend.model.account.AccountModel;
import by.dorrinix.catalog.core.backend.model.catalog.CatalogModel;

import javax.inject.Provider;

public final class GetConfigurationsInteractor_Factory implements Provider {
    public final Provider<CatalogModel> catalogModelProvider;

    public final Provider<AccountModel> accountModelProvider;

    public GetConfigurationsInteractor_Factory(Provider<CatalogModel> catalogModelProvider, Provider<AccountModel> accountModelProvider) {

        this.catalogModelProvider = catalogModelProvider;
        this.accountModelProvider = accountModelProvider;

    }

    @Override
    public Object get() {
        // Both providers are asked again on each call, so the interactor gets their current
        // results rather than values captured when the factory was built.
        return new GetConfigurationsInteractor(catalogModelProvider.get(), accountModelProvider.get());
    }


}
