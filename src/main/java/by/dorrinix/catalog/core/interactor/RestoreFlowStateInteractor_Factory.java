/*
 * Supplies a new RestoreFlowStateInteractor on each get() call, built from the account model and
 * cart model returned by the two providers stored at construction.
 */
package by.dorrinix.catalog.core.interactor;

import by.dorrinix.catalog.core.backend.model.account.AccountModel;
import by.dorrinix.catalog.core.backend.model.cart.CartModel;

import javax.inject.Provider;

public final class RestoreFlowStateInteractor_Factory implements Provider {
    public final Provider<AccountModel> accountModelProvider;
    public final Provider<CartModel> cartModelProvider;

    public RestoreFlowStateInteractor_Factory(Provider<AccountModel> accountModelProvider, Provider<CartModel> cartModelProvider) {

        this.accountModelProvider = accountModelProvider;
        this.cartModelProvider = cartModelProvider;

    }

    @Override
    public Object get() {
        // The account model precedes the cart model, matching the constructor call, and each call
        // queries both providers again.
        return new RestoreFlowStateInteractor(accountModelProvider.get(), cartModelProvider.get());
    }

}
