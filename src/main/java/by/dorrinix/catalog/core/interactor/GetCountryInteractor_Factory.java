/*
 * Creates GetCountryInteractor instances from a paygate model, an account model and a Tellenix
 * mapping, each drawn from its stored provider only when get() runs and never in the constructor.
 */
package by.dorrinix.catalog.core.interactor;

import by.dorrinix.catalog.core.backend.model.account.AccountModel;
import by.dorrinix.catalog.core.backend.model.paygate.PaygateModel;
import by.dorrinix.catalog.core.mapping.TellenixMapping;

import javax.inject.Provider;

/**
 * Takes the same three providers as GetTellenixStreetsInteractor_Factory, but the two factories
 * resolve them independently.
 */
public final class GetCountryInteractor_Factory implements Provider {
    public final Provider<PaygateModel> paygateModelProvider;

    public final Provider<AccountModel> accountModelProvider;

    public final Provider<TellenixMapping> tellenixMappingProvider;

    /**
     * Keeps the providers without calling them, so building the factory does no dependency lookup.
     * A null provider is accepted here and fails with a NullPointerException only once get()
     * dereferences it.
     */
    public GetCountryInteractor_Factory(Provider<PaygateModel> paygateModelProvider, Provider<AccountModel> accountModelProvider, Provider<TellenixMapping> tellenixMappingProvider) {

        this.paygateModelProvider = paygateModelProvider;
        this.accountModelProvider = accountModelProvider;
        this.tellenixMappingProvider = tellenixMappingProvider;

    }

    @Override
    public Object get() {
        return new GetCountryInteractor(paygateModelProvider.get(), accountModelProvider.get(), tellenixMappingProvider.get());
    }

}
