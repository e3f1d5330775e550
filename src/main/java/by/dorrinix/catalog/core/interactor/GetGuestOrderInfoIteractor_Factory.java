/*
 * Builds GetGuestOrderInfoIteractor instances from a cart model, a shop model and an orders
 * mapping. It has no account model among its inputs, unlike GetOrderInfoIteractor_Factory, which
 * adds one in front.
 */
package by.dorrinix.catalog.core.interactor;

import by.dorrinix.catalog.core.backend.model.cart.CartModel;
import by.dorrinix.catalog.core.backend.model.shop.ShopModel;
import by.dorrinix.catalog.core.mapping.OrdersMapping;

import javax.inject.Provider;

public final class GetGuestOrderInfoIteractor_Factory implements Provider {
    public final Provider<CartModel> cartModelProvider;

    public final Provider<ShopModel> shopModelProvider;

    public final Provider<OrdersMapping> ordersMappingProvider;

    public GetGuestOrderInfoIteractor_Factory(Provider<CartModel> cartModelProvider, Provider<ShopModel> shopModelProvider, Provider<OrdersMapping> ordersMappingProvider) {

        this.cartModelProvider = cartModelProvider;
        this.shopModelProvider = shopModelProvider;
        this.ordersMappingProvider = ordersMappingProvider;

    }

    @Override
    public Object get() {
        // Each call queries all three providers again and returns a distinct interactor instance.
        return new GetGuestOrderInfoIteractor(cartModelProvider.get(), shopModelProvider.get(), ordersMappingProvider.get());
    }


}
