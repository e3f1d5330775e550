/*
 * Each get call constructs a separate PickupPointsCache, and InstanceHolder offers one shared
 * factory created on first access to the holder.
 */
package by.dorrinix.catalog.core.cache;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PickupPointsCache_Factory implements Provider {
  @Override
  public Object get() {
    return new PickupPointsCache();
  }

  public static final class InstanceHolder {
    public static final PickupPointsCache_Factory INSTANCE = new PickupPointsCache_Factory();
  }
}
