/*
 * Builds a new GetTownInteractor per get() call from the geo model that the single stored provider
 * supplies at that moment.
 */
package by.dorrinix.catalog.core.interactor;

import by.dorrinix.catalog.core.backend.model.geo.GeoModel;

import javax.inject.Provider;

public final class GetTownInteractor_Factory implements Provider {
    public final Provider<GeoModel> geoModelProvider;

    public GetTownInteractor_Factory(Provider<GeoModel> geoModelProvider) {

        this.geoModelProvider = geoModelProvider;

    }

    @Override
    public Object get() {
        return new GetTownInteractor(geoModelProvider.get());
    }


}
