/*
 * Produces a new GetCreditCardsInteractor on each get() call, resolving a paygate model, an
 * account model and a credit-card mapping from the providers handed to the constructor.
 */
package by.dorrinix.catalog.core.interactor;

import by.dorrinix.catalog.core.backend.model.account.AccountModel;
import by.dorrinix.catalog.core.backend.model.paygate.PaygateModel;
import by.dorrinix.catalog.core.mapping.CreditCardMapping;

import javax.inject.Provider;

public final class GetCreditCardsInteractor_Factory implements Provider {
    public final Provider<PaygateModel> paygateModelProvider;

    public final Provider<AccountModel> accountModelProvider;

    public final Provider<CreditCardMapping> creditCardMappingProvider;

    public GetCreditCardsInteractor_Factory(Provider<PaygateModel> paygateModelProvider, Provider<AccountModel> accountModelProvider, Provider<CreditCardMapping> creditCardMappingProvider) {

        this.paygateModelProvider = paygateModelProvider;
        this.accountModelProvider = accountModelProvider;
        this.creditCardMappingProvider = creditCardMappingProvider;

    }

    @Override
    public Object get() {
        // Providers are invoked left to right. If one throws, the later ones are never asked and
        // no interactor is built.
        return new GetCreditCardsInteractor(paygateModelProvider.get(), accountModelProvider.get(), creditCardMappingProvider.get());
    }


}
