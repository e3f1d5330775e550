/*
 * Holds product review forms in a mutable hash map keyed by string.
 */
package app.review.cache

import by.dorrinix.catalog.core.backend.entity.product.ProductReviewForm

class ReviewFormCache {
    val forms: MutableMap<String, ProductReviewForm> = HashMap()
}
