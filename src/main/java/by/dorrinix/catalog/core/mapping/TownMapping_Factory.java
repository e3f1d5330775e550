/*
 * Builds a new TownMapping each time get() is called, with no dependencies. InstanceHolder keeps
 * one factory instance.
 */
package by.dorrinix.catalog.core.mapping;

import javax.inject.Provider;

public final class TownMapping_Factory implements Provider {
  @Override
  public Object get() {
    return new TownMapping();
  }

  public static final class InstanceHolder {
    public static final TownMapping_Factory INSTANCE = new TownMapping_Factory();
  }
}
