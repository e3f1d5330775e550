/*
 * Retrofit calls for shop reviews, shop review statistics, posting a shop review and sending an
 * app review. Reading reviews has two overloads: a path-based one with optional filters and a @Url
 * one that takes the address whole.
 */
package by.dorrinix.catalog.core.backend.api

import android.net.Uri
import by.dorrinix.catalog.core.backend.entity.review.AppReview
import by.dorrinix.catalog.core.backend.entity.shop.CreateShopReviewResponse
import by.dorrinix.catalog.core.backend.entity.shop.ShopReviewForm
import by.dorrinix.catalog.core.backend.entity.shop.ShopReviewsResult
import by.dorrinix.catalog.core.backend.entity.shop.ShopStats
import okhttp3.ResponseBody
import io.reactivex.Single
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface ReviewApi {

    /**
     * Optional queries default to null, and Retrofit leaves null queries out. For example, rating
     * = listOf(4, 5) is sent as two rating[] parameters.
     */
    @GET("/catalog/shops/{id}/reviews")
    fun getShopReviews(
        @Path("id") shopId: Long?,
        @Query("order") order: String?,
        @Query("page") page: Int? = null,
        @Query("limit") limit: Int? = null,
        @Query("has_reply") hasReply: Int? = null,
        @Query("rating[]") rating: List<Int>? = null
    ): Observable<ShopReviewsResult>

    @GET
    fun getShopReviews(
        @Url url: Uri?,
        @Query("order") order: String,
        @Query("rating") rating: String?,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Observable<ShopReviewsResult>

    @GET("/catalog/shops/{shopId}/reviews-stats")
    fun getShopStats(@Path("shopId") shopId: Long?): Observable<ShopStats>

    @POST(" /catalog/shops/{shopId}/reviews")
    fun createShopReview(
        @Header("Authorization") accessToken: String,
        @Path("shopId") shopId: Long,
        @Body shopReviewForm: ShopReviewForm,
    ): Observable<CreateShopReviewResponse>

    /**
     * When token is null, Retrofit sends no Authorization header, and the raw Response lets the
     * caller read the status.
     */
    @POST("/applications/reviews")
    fun sendAppReview(
        @Header("Authorization") token: String?,
        @Body appReview: AppReview
    ): Single<Response<ResponseBody>>
}
