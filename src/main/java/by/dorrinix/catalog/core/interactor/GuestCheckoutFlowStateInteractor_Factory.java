/*
 * Creates a GuestCheckoutFlowStateInteractor on each get() call from a cart model and a checkout
 * flow state mapping, neither of which is resolved until then.
 */
package by.dorrinix.catalog.core.interactor;

import by.dorrinix.catalog.core.backend.model.cart.CartModel;
import by.dorrinix.catalog.core.mapping.CheckoutFlowStateMapping;

import javax.inject.Provider;

public final class GuestCheckoutFlowStateInteractor_Factory implements Provider {
    public final Provider<CartModel> cartModelProvider;

    public final Provider<CheckoutFlowStateMapping> checkoutFlowStateMappingProvider;

    public GuestCheckoutFlowStateInteractor_Factory(Provider<CartModel> cartModelProvider, Provider<CheckoutFlowStateMapping> checkoutFlowStateMappingProvider) {

        this.cartModelProvider = cartModelProvider;
        this.checkoutFlowStateMappingProvider = checkoutFlowStateMappingProvider;

    }

    @Override
    public Object get() {
        // No account model is passed, unlike RestoreFlowStateInteractor_Factory, which pairs an
        // account model with the cart model.
        return new GuestCheckoutFlowStateInteractor(cartModelProvider.get(), checkoutFlowStateMappingProvider.get());
    }


}
