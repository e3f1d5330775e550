/*
 * Supplies a new GetPricesHistoryInteractor on every get() call, built from a catalog model, a
 * chart mapping and an account model obtained from the providers held since construction.
 */
package by.dorrinix.catalog.core.interactor;

import by.dorrinix.catalog.core.backend.model.account.AccountModel;
import by.dorrinix.catalog.core.backend.model.catalog.CatalogModel;
import by.dorrinix.catalog.core.mapping.ChartMapping;

import javax.inject.Provider;

public final class GetPricesHistoryInteractor_Factory implements Provider {
    public final Provider<CatalogModel> catalogModelProvider;

    public final Provider<ChartMapping> chartMappingProvider;

    public final Provider<AccountModel> accountModelProvider;

    public GetPricesHistoryInteractor_Factory(Provider<CatalogModel> catalogModelProvider, Provider<ChartMapping> chartMappingProvider, Provider<AccountModel> accountModelProvider) {

        this.catalogModelProvider = catalogModelProvider;
        this.chartMappingProvider = chartMappingProvider;
        this.accountModelProvider = accountModelProvider;

    }

    @Override
    public Object get() {
        // The mapping sits between the two models in the argument list, and any reordering here
        // has to match the interactor's constructor parameters.
        return new GetPricesHistoryInteractor(catalogModelProvider.get(), chartMappingProvider.get(), accountModelProvider.get());
    }


}
