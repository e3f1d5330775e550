/*
 * Hands out the shared ChartMapping.INSTANCE on every get() instead of building a new mapping.
 */
package by.dorrinix.catalog.core.mapping;

import javax.inject.Provider;

public final class ChartMapping_Factory implements Provider {
  @Override
  public Object get() {
    return ChartMapping.INSTANCE;
  }

  /**
   * Holder keeps one field-less factory, created when the holder class is first used.
   */
  public static final class InstanceHolder {
    public static final ChartMapping_Factory INSTANCE = new ChartMapping_Factory();
  }
}
