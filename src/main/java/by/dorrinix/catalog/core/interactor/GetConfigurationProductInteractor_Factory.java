/*
 * Builds a GetConfigurationProductInteractor on demand from three injected providers: the
 * constructor only stores them, and each get() call pulls one catalog model, one error transformer
 * and one account model and passes them to a new interactor.
 */
package by.dorrinix.catalog.core.interactor;

import by.dorrinix.authentication.core.backend.ErrorTransformer;
import by.dorrinix.catalog.core.backend.model.account.AccountModel;
import by.dorrinix.catalog.core.backend.model.catalog.CatalogModel;

import javax.inject.Provider;

public final class GetConfigurationProductInteractor_Factory implements Provider {
    public final Provider<CatalogModel> catalogModelProvider;

    public final Provider<ErrorTransformer> errorTransformerProvider;

    public final Provider<AccountModel> accountModelProvider;

    public GetConfigurationProductInteractor_Factory(Provider<CatalogModel> catalogModelProvider, Provider<ErrorTransformer> errorTransformerProvider, Provider<AccountModel> accountModelProvider) {

        this.catalogModelProvider = catalogModelProvider;
        this.errorTransformerProvider = errorTransformerProvider;
        this.accountModelProvider = accountModelProvider;

    }

    @Override
    public Object get() {
        // Java evaluates arguments left to right, so the providers are queried in this order, and
        // a fresh interactor is returned on every call.
        return new GetConfigurationProductInteractor(catalogModelProvider.get(), errorTransformerProvider.get(), accountModelProvider.get());
    }


}
