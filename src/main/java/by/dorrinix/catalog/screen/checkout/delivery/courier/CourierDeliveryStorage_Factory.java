/*
 * Supplies a new CourierDeliveryStorage on every get() call, while InstanceHolder holds one shared
 * factory that is created when the nested class is first used.
 */
package by.dorrinix.catalog.screen.checkout.delivery.courier;

import javax.inject.Provider;

public final class CourierDeliveryStorage_Factory implements Provider<CourierDeliveryStorage> {
  @Override
  public CourierDeliveryStorage get() {
    return new CourierDeliveryStorage();
  }

  public static final class InstanceHolder {
    public static final CourierDeliveryStorage_Factory INSTANCE = new CourierDeliveryStorage_Factory();
  }
}
