/*
 * Holds review forms in memory in a plain HashMap keyed by string, with no synchronization.
 */
package by.dorrinix.catalog.core.storage.product;

import by.dorrinix.catalog.core.backend.entity.product.ProductReviewForm;

import java.util.HashMap;
import java.util.Map;

public class ProductReviewsStorage {

    public final Map<String, ProductReviewForm> reviewForms = new HashMap<>();
}
