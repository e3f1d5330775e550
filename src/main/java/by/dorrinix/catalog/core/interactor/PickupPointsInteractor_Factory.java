/*
 * Supplies PickupPointsInteractor instances built from a shop model and a PickupPointMapper, both
 * taken from stored providers each time get() runs.
 */
package by.dorrinix.catalog.core.interactor;

import by.dorrinix.catalog.core.backend.model.shop.ShopModel;
import app.cart.mapping.PickupPointMapper;

import javax.inject.Provider;

public final class PickupPointsInteractor_Factory implements Provider {
    public final Provider<ShopModel> shopModelProvider;

    /**
     * Holds a provider of PickupPointMapper from app.cart.mapping, although the field name says
     * pickupPointsMapping.
     */
    public final Provider<PickupPointMapper> pickupPointsMappingProvider;

    public PickupPointsInteractor_Factory(Provider<ShopModel> shopModelProvider, Provider<PickupPointMapper> pickupPointsMappingProvider) {

        this.shopModelProvider = shopModelProvider;
        this.pickupPointsMappingProvider = pickupPointsMappingProvider;

    }

    @Override
    public Object get() {
        return new PickupPointsInteractor(shopModelProvider.get(), pickupPointsMappingProvider.get());
    }


}
