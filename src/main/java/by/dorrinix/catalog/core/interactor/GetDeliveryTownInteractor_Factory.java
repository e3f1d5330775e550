/*
 * Assembles a GetDeliveryTownInteractor from four collaborators: a cart model, an account model, a
 * DeliveryTownMapper and a DeliveryStorage, each taken from its provider at the moment get() is
 * called.
 */
package by.dorrinix.catalog.core.interactor;

import by.dorrinix.catalog.core.backend.model.account.AccountModel;
import by.dorrinix.catalog.core.backend.model.cart.CartModel;
import app.cart.mapping.DeliveryTownMapper;
import by.dorrinix.catalog.core.storage.delivery.DeliveryStorage;

import javax.inject.Provider;

public final class GetDeliveryTownInteractor_Factory implements Provider {
    public final Provider<CartModel> cartModelProvider;
    public final Provider<AccountModel> accountModelProvider;
    /**
     * Although the field name ends in Mapping, it holds a provider of DeliveryTownMapper from the
     * app.cart.mapping package.
     */
    public final Provider<DeliveryTownMapper> deliveryTownMappingProvider;
    public final Provider<DeliveryStorage> deliveryStorageProvider;

    public GetDeliveryTownInteractor_Factory(Provider<CartModel> cartModelProvider, Provider<AccountModel> accountModelProvider, Provider<DeliveryTownMapper> deliveryTownMappingProvider, Provider<DeliveryStorage> deliveryStorageProvider) {

        this.cartModelProvider = cartModelProvider;
        this.accountModelProvider = accountModelProvider;
        this.deliveryTownMappingProvider = deliveryTownMappingProvider;
        this.deliveryStorageProvider = deliveryStorageProvider;

    }

    @Override
    public Object get() {
        // The four arguments go in the same order as the constructor parameters, and each call
        // results in a new interactor.
        return new GetDeliveryTownInteractor(cartModelProvider.get(), accountModelProvider.get(), deliveryTownMappingProvider.get(), deliveryStorageProvider.get());
    }


}
