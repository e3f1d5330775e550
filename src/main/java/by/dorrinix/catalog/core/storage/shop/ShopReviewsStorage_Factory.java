/*
 * Provider that builds a new ShopReviewsStorage on each get call, so callers who want one shared
 * map must keep the result.
 */
package by.dorrinix.catalog.core.storage.shop;

import javax.inject.Provider;

public final class ShopReviewsStorage_Factory implements Provider {
    @Override
    public Object get() {
        return new ShopReviewsStorage();
    }

    public static final class InstanceHolder {
        public static final ShopReviewsStorage_Factory INSTANCE = new ShopReviewsStorage_Factory();
    }
}
