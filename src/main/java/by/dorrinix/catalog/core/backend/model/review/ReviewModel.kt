/*
 * Builds Rx observables for shop-review and app-review backend calls, and passes each through
 * RxErrorTransforms with the shared HTTP error transformer. Authenticated calls first format the
 * raw access token into an authorization value. Review counting and listing use the same
 * shop-reviews endpoint and differ only in limit and paging. App reviews fill a missing email from
 * the current user, append a device tag to the text, and read the access token from the account
 * model before sending.
 */
package by.dorrinix.catalog.core.backend.model.review

import android.os.Build
import by.dorrinix.authentication.core.backend.HttpErrorTransformer
import by.dorrinix.catalog.core.backend.BackendQueries
import by.dorrinix.catalog.core.backend.api.ReviewApi
import by.dorrinix.catalog.core.backend.entity.product.Order
import by.dorrinix.catalog.core.backend.entity.review.AppReview
import by.dorrinix.catalog.core.backend.entity.shop.CreateShopReviewResponse
import by.dorrinix.catalog.core.backend.entity.shop.ShopReviewForm
import by.dorrinix.catalog.core.backend.entity.shop.ShopReviewsResult
import by.dorrinix.catalog.core.backend.entity.shop.ShopStats
import by.dorrinix.catalog.core.backend.interceptor.BackendAuthenticatorInterceptor
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.RxErrorTransforms
import retrofit2.HttpException
import io.reactivex.Observable

class ReviewModel(
    private val reviewApi: ReviewApi,
    private val accountModel: AccountModel,
    private val errorTransformer: HttpErrorTransformer
) {

    fun createShopReview(accessToken: String, shopId: Long, shopReviewForm: ShopReviewForm): Observable<CreateShopReviewResponse> = RxErrorTransforms.transformObservable(reviewApi
        .createShopReview(BackendAuthenticatorInterceptor.formatAuthorization(accessToken), shopId, shopReviewForm),
        errorTransformer)

    /**
     * Asks for at most one review with the listing filters; hasReply true sends 1, and false sends
     * null, which Retrofit drops, so false applies no reply filter.
     */
    fun getShopCount(shopId: Long?, order: Order?, rating: List<Int>, hasReply: Boolean): Observable<ShopReviewsResult> = RxErrorTransforms.transformObservable(reviewApi
        .getShopReviews(shopId, BackendQueries.createOrderQuery(order), limit = 1, hasReply = if (hasReply) 1 else null, rating = rating),
        errorTransformer)

    /**
     * Page size is fixed at 20; hasReply and rating map the same way as in getShopCount.
     */
    fun getShopReviews(shopId: Long?, page: Int, order: Order?, rating: List<Int>, hasReply: Boolean): Observable<ShopReviewsResult> = RxErrorTransforms.transformObservable(reviewApi
        .getShopReviews(shopId, BackendQueries.createOrderQuery(order), page, 20, if (hasReply) 1 else null, rating),
        errorTransformer)

    fun getShopStats(shopId: Long?): Observable<ShopStats> = RxErrorTransforms.transformObservable(reviewApi
        .getShopStats(shopId),
        errorTransformer)

    fun sendAppReview(rating: Int? = null, email: String?, text: String?): Observable<Boolean> {
        var newEmail = email
        // A passed email, even an empty one, is kept; the user's email is used only when none was
        // given and a user exists.
        if (newEmail == null && accountModel.user() != null) {
            newEmail = accountModel.user()?.email
        }

        // Stays empty when text is null, so that body carries an empty string and no device tag.
        var newText = ""

        val userAgentPart = "/2.15.0"
        val device = "(${Build.BRAND} ${Build.MODEL}; Android ${Build.VERSION.RELEASE}"
        // With text "Great", the sent text is "Great. " followed by this bracketed app and device
        // tag.
        val userAgent = "[Catalog$userAgentPart $device]"

        if (text != null) {
            newText = "$text. $userAgent"
        }

        val body = AppReview(rating, newEmail, newText)
        return RxErrorTransforms.transformObservable(accountModel.accessToken()
            .flatMap { accessToken ->
                val token = if (accessToken.isEmpty()) null else BackendAuthenticatorInterceptor.formatAuthorization(accessToken)

                reviewApi.sendAppReview(token, body)
                    .toObservable()
            }.map { response ->
                if (!response.isSuccessful) {
                    // A non-2xx response reaches subscribers as the transformed exception; only
                    // successful responses map to true.
                    throw errorTransformer.transformException(HttpException(response))
                }
                true
            }, errorTransformer)
    }
}
