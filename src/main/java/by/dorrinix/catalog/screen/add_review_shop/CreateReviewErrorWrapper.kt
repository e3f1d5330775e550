/*
 * Turns a failed review request into a NetworkResult.Error value, so onErrorReturn passes the
 * failure down as data.
 */
package by.dorrinix.catalog.screen.add_review_shop

import by.dorrinix.catalog.core.backend.entity.shop.CreateShopReviewResponse
import by.dorrinix.core.network.NetworkResult

object CreateReviewErrorWrapper : (Throwable) -> Any {
    override fun invoke(value: Throwable) = NetworkResult.Error(value, CreateShopReviewResponse::class.java)
}
