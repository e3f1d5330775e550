/*
 * Keeps shop review forms in memory in a public, mutable HashMap keyed by Long values.
 */
package by.dorrinix.catalog.core.storage.shop;

import by.dorrinix.catalog.core.backend.entity.shop.ShopReviewForm;

import java.util.HashMap;
import java.util.Map;

public class ShopReviewsStorage {
    public final Map<Long, ShopReviewForm> reviews = new HashMap<>();
}
