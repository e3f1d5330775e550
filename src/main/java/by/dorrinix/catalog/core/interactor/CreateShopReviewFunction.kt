/*
 * Flat-map step that takes an access token and posts the bound review form for the given shop id
 * through the interactor's review model.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.shop.ShopReviewForm
import io.reactivex.Observable

internal class CreateShopReviewFunction(
    private val interactor: ShopReviewsInteractor,
    private val shopId: Long,
    private val shopReviewForm: ShopReviewForm
) : Function1<String, Observable<*>> {
    override fun invoke(token: String): Observable<*> {
        return interactor.reviewModel.createShopReview(token, shopId, shopReviewForm)
    }
}
