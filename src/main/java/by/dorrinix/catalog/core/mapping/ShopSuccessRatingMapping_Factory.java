/*
 * Creates a new SuccessRatingMapper on every get(), unlike the factories that return a shared
 * INSTANCE, so callers receive separate mappers through this factory.
 */
package by.dorrinix.catalog.core.mapping;

import app.cart.mapping.SuccessRatingMapper;
import javax.inject.Provider;

public final class ShopSuccessRatingMapping_Factory implements Provider {
  @Override
  public Object get() {
    return new SuccessRatingMapper();
  }

  public static final class InstanceHolder {
    public static final ShopSuccessRatingMapping_Factory INSTANCE = new ShopSuccessRatingMapping_Factory();
  }
}
