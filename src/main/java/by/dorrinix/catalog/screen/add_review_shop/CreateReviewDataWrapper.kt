/*
 * Wraps a successful review-creation value as a NetworkResult.Success tagged with
 * CreateShopReviewResponse, for the presenter's map step.
 */
package by.dorrinix.catalog.screen.add_review_shop

import by.dorrinix.catalog.core.backend.entity.shop.CreateShopReviewResponse
import by.dorrinix.core.network.NetworkResult

object CreateReviewDataWrapper : (Any) -> Any {
    override fun invoke(value: Any) = NetworkResult.Success(CreateShopReviewResponse::class.java, value)!!
}
