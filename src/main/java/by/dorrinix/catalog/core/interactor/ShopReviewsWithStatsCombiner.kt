/*
 * Combiner that pairs a shop reviews result with its shop stats, with the reviews first and the
 * stats second.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.shop.ShopReviewsResult
import by.dorrinix.catalog.core.backend.entity.shop.ShopStats

internal object ShopReviewsWithStatsCombiner : Function2<ShopReviewsResult, ShopStats, Pair<ShopReviewsResult, ShopStats>> {
    override fun invoke(result: ShopReviewsResult, stats: ShopStats): Pair<ShopReviewsResult, ShopStats> {
        return result to stats
    }
}
