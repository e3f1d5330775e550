/*
 * Returns a new GetOrderCancelReasonsInteractor on each get() call, passing it whatever the single
 * cart-model provider yields.
 */
package by.dorrinix.catalog.core.interactor;

import by.dorrinix.catalog.core.backend.model.cart.CartModel;

import javax.inject.Provider;

public final class GetOrderCancelReasonsInteractor_Factory implements Provider {

    public final Provider<CartModel> cartModelProvider;

    public GetOrderCancelReasonsInteractor_Factory(Provider<CartModel> cartModelProvider) {
        this.cartModelProvider = cartModelProvider;
    }

    @Override
    public Object get() {
        // No other dependency is needed, and the cart model is requested anew on each call.
        return new GetOrderCancelReasonsInteractor(cartModelProvider.get());
    }


}
