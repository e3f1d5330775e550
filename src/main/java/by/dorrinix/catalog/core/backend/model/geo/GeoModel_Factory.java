/*
 * Supplies GeoModel objects built from a GeoApi and a GeoErrorTransformer. get() resolves both
 * providers on each call and passes them through newInstance, so every call returns a fresh model.
 */
package by.dorrinix.catalog.core.backend.model.geo;

import by.dorrinix.catalog.core.backend.api.GeoApi;
import by.dorrinix.catalog.screen.order_checkout.city.GeoErrorTransformer;

import javax.inject.Provider;

public final class GeoModel_Factory implements Provider {
  private final Provider<GeoApi> geoApiProvider;

  private final Provider<GeoErrorTransformer> geoErrorTransformerProvider;

  public GeoModel_Factory(Provider<GeoApi> geoApiProvider,
      Provider<GeoErrorTransformer> geoErrorTransformerProvider) {
    this.geoApiProvider = geoApiProvider;
    this.geoErrorTransformerProvider = geoErrorTransformerProvider;
  }

  @Override
  public GeoModel get() {
    return newInstance(geoApiProvider.get(), geoErrorTransformerProvider.get());
  }

  public static GeoModel_Factory create(Provider<GeoApi> geoApiProvider,
      Provider<GeoErrorTransformer> geoErrorTransformerProvider) {
    return new GeoModel_Factory(geoApiProvider, geoErrorTransformerProvider);
  }

  /**
   * This is the direct construction path for callers that already hold both dependencies and need
   * no providers; get() goes through it too.
   */
  public static GeoModel newInstance(GeoApi geoApi, GeoErrorTransformer geoErrorTransformer) {
    return new GeoModel(geoApi, geoErrorTransformer);
  }
}
