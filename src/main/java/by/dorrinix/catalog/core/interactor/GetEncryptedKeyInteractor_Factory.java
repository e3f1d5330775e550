/*
 * Hands out a new GetEncryptedKeyInteractor per get() call, built from the current results of its
 * account-model and paygate-model providers.
 */
package by.dorrinix.catalog.core.interactor;

import by.dorrinix.catalog.core.backend.model.account.AccountModel;
import by.dorrinix.catalog.core.backend.model.paygate.PaygateModel;

import javax.inject.Provider;

public final class GetEncryptedKeyInteractor_Factory implements Provider {
    public final Provider<AccountModel> accountModelProvider;

    public final Provider<PaygateModel> paygateModelProvider;

    public GetEncryptedKeyInteractor_Factory(Provider<AccountModel> accountModelProvider, Provider<PaygateModel> paygateModelProvider) {

        this.accountModelProvider = accountModelProvider;
        this.paygateModelProvider = paygateModelProvider;

    }

    @Override
    public Object get() {
        // The account model comes first here, the reverse of the paygate-first order used by the
        // credit-card and country factories.
        return new GetEncryptedKeyInteractor(accountModelProvider.get(), paygateModelProvider.get());
    }

}
