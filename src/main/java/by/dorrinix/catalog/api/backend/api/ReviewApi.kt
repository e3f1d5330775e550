/*
 * Declares Retrofit endpoints for shop reviews, review statistics and app feedback, each returning
 * an RxJava stream. Paths that start with a slash resolve from the host root of the base URL, so
 * any path on that base URL is dropped.
 */
package by.dorrinix.catalog.api.backend.api

import android.net.Uri
import by.dorrinix.catalog.core.api.review.AppReview
import by.dorrinix.catalog.core.api.shop.CreateShopReviewResponse
import by.dorrinix.catalog.core.api.shop.ShopReviewForm
import by.dorrinix.catalog.core.api.shop.ShopReviewsResult
import by.dorrinix.catalog.core.api.shop.ShopStats
import okhttp3.ResponseBody
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface ReviewApi {

    @POST(" /catalog/shops/{shopId}/reviews")
    fun createShopReview(
        @Header("Authorization") accessToken: String,
        @Path("shopId") shopId: Long,
        @Body shopReviewForm: ShopReviewForm
    ): Observable<CreateShopReviewResponse>

    /**
     * A null order, page, limit, has_reply or rating leaves that parameter out. Each rating value
     * is sent as its own pair, so [4, 5] gives rating[]=4&rating[]=5.
     */
    @GET("/catalog/shops/{id}/reviews")
    fun getShopReviews(
        @Path("id") shopId: Long,
        @Query("order") order: String?,
        @Query("page") page: Int?,
        @Query("limit") limit: Int?,
        @Query("has_reply") hasReply: Int?,
        @Query("rating[]") rating: List<Int>?
    ): Observable<ShopReviewsResult>

    /**
     * The url takes the place of a fixed path. Order, page and limit are always appended to it,
     * while a null rating is dropped.
     */
    @GET
    fun getShopReviews(
        @Url url: Uri?,
        @Query("order") order: String,
        @Query("rating") rating: String?,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Observable<ShopReviewsResult>

    @GET("/catalog/shops/{shopId}/reviews-stats")
    fun getShopStats(@Path("shopId") shopId: Long): Observable<ShopStats>

    /**
     * Wrapping the reply in Response lets callers read the HTTP status, and a non-2xx reply
     * arrives as a value rather than as an error.
     */
    @POST("/applications/reviews")
    fun sendAppReview(
        @Header("Authorization") token: String?,
        @Body appReview: AppReview
    ): Single<Response<ResponseBody>>
}
