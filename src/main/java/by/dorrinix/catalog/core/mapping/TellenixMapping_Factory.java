/*
 * Returns a newly constructed TellenixMapping on each get(), with no dependencies. InstanceHolder
 * supplies one shared factory.
 */
package by.dorrinix.catalog.core.mapping;

import javax.inject.Provider;

public final class TellenixMapping_Factory implements Provider {
  @Override
  public Object get() {
    return new TellenixMapping();
  }

  public static final class InstanceHolder {
    public static final TellenixMapping_Factory INSTANCE = new TellenixMapping_Factory();
  }
}
