/*
 * Creates a new ShopMapping on every get() without any dependencies. InstanceHolder keeps a single
 * shared factory.
 */
package by.dorrinix.catalog.core.mapping;

import javax.inject.Provider;

public final class ShopMapping_Factory implements Provider {
  @Override
  public Object get() {
    return new ShopMapping();
  }

  public static final class InstanceHolder {
    public static final ShopMapping_Factory INSTANCE = new ShopMapping_Factory();
  }
}
