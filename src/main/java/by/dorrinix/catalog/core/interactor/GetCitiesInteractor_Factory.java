/*
 * Supplies GetCitiesInteractor instances from a GeoModel and a TownMapping, with no cart, account
 * or paygate dependency.
 */
package by.dorrinix.catalog.core.interactor;

import by.dorrinix.catalog.core.backend.model.geo.GeoModel;
import by.dorrinix.catalog.core.mapping.TownMapping;

import javax.inject.Provider;

public final class GetCitiesInteractor_Factory implements Provider<GetCitiesInteractor> {
  public final Provider<GeoModel> geoModelProvider;

  public final Provider<TownMapping> townMappingProvider;

  public GetCitiesInteractor_Factory(
      Provider<GeoModel> geoModelProvider, Provider<TownMapping> townMappingProvider) {
    this.geoModelProvider = geoModelProvider;
    this.townMappingProvider = townMappingProvider;
  }

  @Override
  public GetCitiesInteractor get() {
    // Both providers are asked once per call, geo model first, and a new interactor is returned
    // each time.
    return new GetCitiesInteractor(geoModelProvider.get(), townMappingProvider.get());
  }
}
