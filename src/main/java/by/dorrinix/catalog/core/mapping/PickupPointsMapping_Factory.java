/*
 * Every get() returns the same PickupPointMapper.INSTANCE object rather than constructing one.
 * InstanceHolder keeps one shared, field-less factory.
 */
package by.dorrinix.catalog.core.mapping;

import app.cart.mapping.PickupPointMapper;
import javax.inject.Provider;

public final class PickupPointsMapping_Factory implements Provider {
  @Override
  public Object get() {
    return PickupPointMapper.INSTANCE;
  }

  public static final class InstanceHolder {
    public static final PickupPointsMapping_Factory INSTANCE = new PickupPointsMapping_Factory();
  }
}
