/*
 * Supplies GetOffersInteractor instances built from four sources: a shop model, an account model,
 * a cart model and a product offer mapping, all drawn from stored providers when get() is invoked.
 */
package by.dorrinix.catalog.core.interactor;

import by.dorrinix.catalog.core.backend.model.account.AccountModel;
import by.dorrinix.catalog.core.backend.model.cart.CartModel;
import by.dorrinix.catalog.core.backend.model.shop.ShopModel;
import by.dorrinix.catalog.core.mapping.ProductOfferMapping;

import javax.inject.Provider;

public final class GetOffersInteractor_Factory implements Provider {
    public final Provider<ShopModel> shopModelProvider;

    public final Provider<AccountModel> accountModelProvider;

    public final Provider<CartModel> cartModelProvider;

    public final Provider<ProductOfferMapping> productOfferMappingProvider;

    /**
     * Only stores the four providers and calls none of them until get(), so the factory can exist
     * before its dependencies are ready to be produced.
     */
    public GetOffersInteractor_Factory(Provider<ShopModel> shopModelProvider, Provider<AccountModel> accountModelProvider, Provider<CartModel> cartModelProvider, Provider<ProductOfferMapping> productOfferMappingProvider) {

        this.shopModelProvider = shopModelProvider;
        this.accountModelProvider = accountModelProvider;
        this.cartModelProvider = cartModelProvider;
        this.productOfferMappingProvider = productOfferMappingProvider;

    }

    @Override
    public Object get() {
        // A provider that throws stops construction before the interactor exists.
        return new GetOffersInteractor(shopModelProvider.get(), accountModelProvider.get(), cartModelProvider.get(), productOfferMappingProvider.get());
    }


}
