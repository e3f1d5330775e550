/*
 * Returns a fresh PutDeliveryTownInteractor on each get() call, built from the cart model and
 * account model its providers supply.
 */
package by.dorrinix.catalog.core.interactor;

import by.dorrinix.catalog.core.backend.model.account.AccountModel;
import by.dorrinix.catalog.core.backend.model.cart.CartModel;

import javax.inject.Provider;

public final class PutDeliveryTownInteractor_Factory implements Provider {

    public final Provider<CartModel> cartModelProvider;
    public final Provider<AccountModel> accountModelProvider;

    public PutDeliveryTownInteractor_Factory(Provider<CartModel> cartModelProvider, Provider<AccountModel> accountModelProvider) {

        this.cartModelProvider = cartModelProvider;
        this.accountModelProvider = accountModelProvider;

    }

    @Override
    public Object get() {
        // Only the cart and account models are passed. The mapper and storage used by
        // GetDeliveryTownInteractor_Factory do not appear here.
        return new PutDeliveryTownInteractor(cartModelProvider.get(), accountModelProvider.get());
    }


}
