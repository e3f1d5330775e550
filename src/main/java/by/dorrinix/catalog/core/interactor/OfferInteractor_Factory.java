/*
 * Builds an OfferInteractor from a GetShopInteractor and an offer mapping. Unlike the other
 * factories here, one of its dependencies is itself an interactor obtained through a provider.
 */
package by.dorrinix.catalog.core.interactor;

import by.dorrinix.catalog.core.mapping.OfferMapping;

import javax.inject.Provider;

public final class OfferInteractor_Factory implements Provider {
    public final Provider<GetShopInteractor> getShopInteractorProvider;
    public final Provider<OfferMapping> offerMappingProvider;

    public OfferInteractor_Factory(Provider<GetShopInteractor> getShopInteractorProvider, Provider<OfferMapping> offerMappingProvider) {

        this.getShopInteractorProvider = getShopInteractorProvider;
        this.offerMappingProvider = offerMappingProvider;

    }

    @Override
    public Object get() {
        // The GetShopInteractor comes from whatever provider was passed in, so its own
        // dependencies are resolved there and not here.
        return new OfferInteractor(getShopInteractorProvider.get(), offerMappingProvider.get());
    }
}
