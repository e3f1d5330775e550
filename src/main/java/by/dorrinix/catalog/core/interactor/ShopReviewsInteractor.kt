/*
 * Fetches one page of a shop's reviews. The ShopReviewFilter is flattened into ReviewModel
 * arguments: its sort order, its selected ratings as a list, and its shop-reply flag.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.filter.ShopReviewFilter
import by.dorrinix.catalog.core.backend.entity.shop.ShopReviewsResult
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.review.ReviewModel
import io.reactivex.Observable

class ShopReviewsInteractor(
    val reviewModel: ReviewModel,
    val accountModel: AccountModel,
) {

    fun loadShopReviews(
        shopId: Long?,
        shopReviewFilter: ShopReviewFilter,
        page: Int,
    ): Observable<ShopReviewsResult> {
        // shopId and page are passed through unchecked, so a null shop id reaches the model as it
        // is.
        return reviewModel.getShopReviews(
            shopId,
            page,
            shopReviewFilter.getOrder(),
            shopReviewFilter.rating.toList(),
            shopReviewFilter.hasShopReply()
        )
    }
}
