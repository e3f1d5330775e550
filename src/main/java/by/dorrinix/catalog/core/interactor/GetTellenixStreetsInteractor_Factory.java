/*
 * Creates GetTellenixStreetsInteractor instances from a paygate model, an account model and a
 * Tellenix mapping, asking each provider for its value only inside get().
 */
package by.dorrinix.catalog.core.interactor;

import by.dorrinix.catalog.core.backend.model.account.AccountModel;
import by.dorrinix.catalog.core.backend.model.paygate.PaygateModel;
import by.dorrinix.catalog.core.mapping.TellenixMapping;

import javax.inject.Provider;

/**
 * Supplies GetTellenixStreetsInteractor through the raw Provider type, so get() returns Object and
 * the caller must cast the result.
 */
public final class GetTellenixStreetsInteractor_Factory implements Provider {
    public final Provider<PaygateModel> paygateModelProvider;

    public final Provider<AccountModel> accountModelProvider;

    public final Provider<TellenixMapping> tellenixMappingProvider;

    public GetTellenixStreetsInteractor_Factory(Provider<PaygateModel> paygateModelProvider, Provider<AccountModel> accountModelProvider, Provider<TellenixMapping> tellenixMappingProvider) {

        this.paygateModelProvider = paygateModelProvider;
        this.accountModelProvider = accountModelProvider;
        this.tellenixMappingProvider = tellenixMappingProvider;

    }

    @Override
    public Object get() {
        // Every call builds a fresh interactor. Providers are queried left to right, so an
        // exception from the paygate provider prevents the other two from being called.
        return new GetTellenixStreetsInteractor(paygateModelProvider.get(), accountModelProvider.get(), tellenixMappingProvider.get());
    }


}
