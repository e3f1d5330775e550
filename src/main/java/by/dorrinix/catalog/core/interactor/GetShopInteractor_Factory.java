/*
 * Returns a new GetShopInteractor for each get() call, built from the current shop model and shop
 * mapping supplied by the two stored providers.
 */
package by.dorrinix.catalog.core.interactor;

import by.dorrinix.catalog.core.backend.model.shop.ShopModel;
import by.dorrinix.catalog.core.mapping.ShopMapping;

import javax.inject.Provider;

public final class GetShopInteractor_Factory implements Provider {
    /**
     * Queried once per get() call, and the factory does not keep the returned model.
     */
    public final Provider<ShopModel> shopModelProvider;

    public final Provider<ShopMapping> shopMappingProvider;

    public GetShopInteractor_Factory(Provider<ShopModel> shopModelProvider, Provider<ShopMapping> shopMappingProvider) {

        this.shopModelProvider = shopModelProvider;
        this.shopMappingProvider = shopMappingProvider;

    }

    @Override
    public Object get() {
        return new GetShopInteractor(shopModelProvider.get(), shopMappingProvider.get());
    }


}
