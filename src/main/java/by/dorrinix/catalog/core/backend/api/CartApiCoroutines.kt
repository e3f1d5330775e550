/*
 * Suspend-function versions of several CartApi endpoints, using the same paths, plus a promo code
 * check. Retrofit runs each request when the function is called and returns the parsed body,
 * throwing HttpException on a non-2xx status. Only checkPromoCode returns the raw Response, so its
 * caller must read the status itself.
 */
package by.dorrinix.catalog.core.backend.api

import by.dorrinix.catalog.core.backend.entity.cart.CartPosition
import by.dorrinix.catalog.core.backend.entity.cart.CartPositionGroups
import by.dorrinix.catalog.core.backend.entity.cart.CartPositionRequest
import by.dorrinix.catalog.core.backend.entity.cart.DetachedCartResponse
import by.dorrinix.catalog.core.api.promocode.PromoCode

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface CartApiCoroutines {

    @POST("/detached-cart/add")
    suspend fun addFirstItemToDetachedCart(@Body item: CartPositionRequest): DetachedCartResponse

    @POST("/detached-cart/{cartId}/add")
    suspend fun addItemToDetachedCart(@Path("cartId") cartId: String, @Body item: CartPositionRequest): DetachedCartResponse

    @POST("/positions")
    suspend fun createPositionNew(@Header("Authorization") accessToken: String, @Body position: CartPositionRequest): CartPosition

    /**
     * geoTownId is non-null here, so geo_town_id is always sent, unlike the Rx version where null
     * drops it.
     */
    @GET(" /v2/detached-cart/{cartId}")
    suspend fun getDetachedCart(@Path("cartId") cartId: String, @Query("geo_town_id") geoTownId: Int): CartPositionGroups

    @GET("/v2/positions")
    suspend fun getPositionsNew(@Header("Authorization") accessToken: String, @Query("geo_town_id") geoTownId: Int): CartPositionGroups

    @GET("/positions")
    suspend fun getPositionsShort(@Header("Authorization") accessToken: String): List<CartPosition>

    /**
     * Both headers are nullable, and Retrofit skips a header whose value is null, so one call can
     * carry the token, the detached cart id, or both.
     */
    @POST("/promocodes")
    suspend fun checkPromoCode(
        @Header("Authorization") token: String?,
        @Header("X-Onliner-Cart") detachedCartId: String?,
        @Body promocode: PromoCode
    ): Response<ResponseBody>
}
