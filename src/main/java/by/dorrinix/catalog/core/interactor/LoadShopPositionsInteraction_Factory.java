/*
 * Returns a new LoadShopPositionsInteraction per get() call, built from the account model and cart
 * model its two providers yield at that time.
 */
package by.dorrinix.catalog.core.interactor;

import by.dorrinix.catalog.core.backend.model.account.AccountModel;
import by.dorrinix.catalog.core.backend.model.cart.CartModel;

import javax.inject.Provider;

public final class LoadShopPositionsInteraction_Factory implements Provider {

    public final Provider<AccountModel> accountModelProvider;
    public final Provider<CartModel> cartModelProvider;

    public LoadShopPositionsInteraction_Factory(Provider<AccountModel> accountModelProvider, Provider<CartModel> cartModelProvider) {

        this.accountModelProvider = accountModelProvider;
        this.cartModelProvider = cartModelProvider;

    }

    @Override
    public Object get() {
        // The account model is requested before the cart model, following the argument order.
        return new LoadShopPositionsInteraction(accountModelProvider.get(), cartModelProvider.get());
    }


}
