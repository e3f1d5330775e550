/*
 * Provider that returns a new ProductReviewsStorage on each get(); InstanceHolder keeps one shared
 * factory, created when that class is first used.
 */
package by.dorrinix.catalog.core.storage.product;

import javax.inject.Provider;

public final class ProductReviewsStorage_Factory implements Provider<ProductReviewsStorage> {
  @Override
  public ProductReviewsStorage get() {
    return new ProductReviewsStorage();
  }

  public static final class InstanceHolder {
    public static final ProductReviewsStorage_Factory INSTANCE = new ProductReviewsStorage_Factory();
  }
}
