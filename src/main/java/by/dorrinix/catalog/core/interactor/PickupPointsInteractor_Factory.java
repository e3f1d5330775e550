package by.dorrinix.catalog.core.interactor;

import by.dorrinix.catalog.core.backend.model.shop.ShopModel;
import by.dorrinix.catalog.core.mapping.PickupPointsMapping;

import javax.inject.Provider;

/**
 * Shop model plus pickup-points mapping.
 */
public final class PickupPointsInteractor_Factory implements Provider {
    public final Provider<ShopModel> shopModelProvider;

    public final Provider<PickupPointsMapping> pickupPointsMappingProvider;

    public PickupPointsInteractor_Factory(Provider<ShopModel> shopModelProvider, Provider<PickupPointsMapping> pickupPointsMappingProvider) {

        this.shopModelProvider = shopModelProvider;
        this.pickupPointsMappingProvider = pickupPointsMappingProvider;

    }

    /**
     * A new PickupPointsInteractor is created on every call.
     */
    @Override
    public Object get() {
        return new PickupPointsInteractor(shopModelProvider.get(), pickupPointsMappingProvider.get());
    }


}
