/*
 * Creates GetOrdersInteractor instances from a cart model, a shop model, an account model and an
 * orders mapping, pulled from the stored providers each time get() runs.
 */
package by.dorrinix.catalog.core.interactor;

import by.dorrinix.catalog.core.backend.model.account.AccountModel;
import by.dorrinix.catalog.core.backend.model.cart.CartModel;
import by.dorrinix.catalog.core.backend.model.shop.ShopModel;
import by.dorrinix.catalog.core.mapping.OrdersMapping;

import javax.inject.Provider;

public final class GetOrdersInteractor_Factory implements Provider {
    public final Provider<CartModel> cartModelProvider;

    public final Provider<ShopModel> shopModelProvider;

    public final Provider<AccountModel> accountModelProvider;

    public final Provider<OrdersMapping> ordersMappingProvider;

    /**
     * The parameter order here (cart, shop, account, mapping) differs from
     * GetOrderInfoIteractor_Factory, which takes the account provider first, so the two
     * constructors cannot be called with the same argument order.
     */
    public GetOrdersInteractor_Factory(Provider<CartModel> cartModelProvider, Provider<ShopModel> shopModelProvider, Provider<AccountModel> accountModelProvider, Provider<OrdersMapping> ordersMappingProvider) {

        this.cartModelProvider = cartModelProvider;
        this.shopModelProvider = shopModelProvider;
        this.accountModelProvider = accountModelProvider;
        this.ordersMappingProvider = ordersMappingProvider;

    }

    @Override
    public Object get() {
        return new GetOrdersInteractor(cartModelProvider.get(), shopModelProvider.get(), accountModelProvider.get(), ordersMappingProvider.get());
    }


}
