/*
 * Builds a GetOrderInfoIteractor per get() call from an account model, a cart model, a shop model
 * and an orders mapping. The same three non-account inputs feed
 * GetGuestOrderInfoIteractor_Factory, which omits the account model.
 */
package by.dorrinix.catalog.core.interactor;

import by.dorrinix.catalog.core.backend.model.account.AccountModel;
import by.dorrinix.catalog.core.backend.model.cart.CartModel;
import by.dorrinix.catalog.core.backend.model.shop.ShopModel;
import by.dorrinix.catalog.core.mapping.OrdersMapping;

import javax.inject.Provider;

public final class GetOrderInfoIteractor_Factory implements Provider {
    public final Provider<AccountModel> accountModelProvider;
    public final Provider<CartModel> cartModelProvider;
    public final Provider<ShopModel> shopModelProvider;
    public final Provider<OrdersMapping> ordersMappingProvider;

    public GetOrderInfoIteractor_Factory(Provider<AccountModel> accountModelProvider, Provider<CartModel> cartModelProvider, Provider<ShopModel> shopModelProvider, Provider<OrdersMapping> ordersMappingProvider) {

        this.accountModelProvider = accountModelProvider;
        this.cartModelProvider = cartModelProvider;
        this.shopModelProvider = shopModelProvider;
        this.ordersMappingProvider = ordersMappingProvider;

    }

    @Override
    public Object get() {
        // The account model is requested first, then cart, shop and mapping. Each provider is
        // called exactly once per call, and the new interactor is returned directly.
        return new GetOrderInfoIteractor(accountModelProvider.get(), cartModelProvider.get(), shopModelProvider.get(), ordersMappingProvider.get());
    }


}
