/*
 * Provides a new GetStreetInteractor on each get(), pulling a GeoModel from the injected provider
 * every time. Whether interactors share a GeoModel therefore depends on that provider's scope.
 */
package by.dorrinix.catalog.screen.order_checkout.street;

import by.dorrinix.catalog.core.backend.model.geo.GeoModel;

import javax.inject.Provider;

public final class GetStreetInteractor_Factory implements Provider<GetStreetInteractor> {
  public final Provider<GeoModel> geoModelProvider;

  public GetStreetInteractor_Factory(Provider<GeoModel> geoModelProvider) {
    this.geoModelProvider = geoModelProvider;
  }

  @Override
  public GetStreetInteractor get() {
    return new GetStreetInteractor(geoModelProvider.get());
  }
}
