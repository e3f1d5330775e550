/*
 * Constructs a new dependency-free ProductShortMapping on each get() call. InstanceHolder provides
 * one shared factory, created when first used.
 */
package by.dorrinix.catalog.core.mapping;

import javax.inject.Provider;

public final class ProductShortMapping_Factory implements Provider {
  @Override
  public Object get() {
    return new ProductShortMapping();
  }

  public static final class InstanceHolder {
    public static final ProductShortMapping_Factory INSTANCE = new ProductShortMapping_Factory();
  }
}
