/*
 * Creates a new OfferCache on every get call, while the nested holder lazily keeps one shared
 * factory instance.
 */
package by.dorrinix.catalog.core.cache;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OfferCache_Factory implements Provider {
  @Override
  public Object get() {
    return new OfferCache();
  }

  public static final class InstanceHolder {
    public static final OfferCache_Factory INSTANCE = new OfferCache_Factory();
  }
}
