/*
 * Provides a fresh GeoErrorTransformer on every get(). It has no dependencies, so one factory can
 * be shared through the INSTANCE in InstanceHolder.
 */
package by.dorrinix.catalog.screen.order_checkout.city;

import javax.inject.Provider;

public final class GeoErrorTransformer_Factory implements Provider<GeoErrorTransformer> {
  @Override
  public GeoErrorTransformer get() {
    return new GeoErrorTransformer();
  }

  public static final class InstanceHolder {
    public static final GeoErrorTransformer_Factory INSTANCE = new GeoErrorTransformer_Factory();
  }
}
