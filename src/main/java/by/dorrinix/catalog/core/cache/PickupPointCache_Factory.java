/*
 * Returns a new PickupPointCache from every get call; the factory holds no state, so the holder's
 * single instance can be shared.
 */
package by.dorrinix.catalog.core.cache;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PickupPointCache_Factory implements Provider {
  @Override
  public Object get() {
    return new PickupPointCache();
  }

  public static final class InstanceHolder {
    public static final PickupPointCache_Factory INSTANCE = new PickupPointCache_Factory();
  }
}
