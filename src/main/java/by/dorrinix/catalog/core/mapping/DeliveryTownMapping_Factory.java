/*
 * Returns the single DeliveryTownMapper.INSTANCE object for every request, so no mapper is created
 * here. The InstanceHolder keeps one copy of this field-less factory.
 */
package by.dorrinix.catalog.core.mapping;

import app.cart.mapping.DeliveryTownMapper;
import javax.inject.Provider;

public final class DeliveryTownMapping_Factory implements Provider {
  @Override
  public Object get() {
    return DeliveryTownMapper.INSTANCE;
  }

  public static final class InstanceHolder {
    public static final DeliveryTownMapping_Factory INSTANCE = new DeliveryTownMapping_Factory();
  }
}
