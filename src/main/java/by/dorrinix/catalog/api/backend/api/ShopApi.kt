/*
 * Declares Retrofit endpoints for shop details, shop lists, pickup points and product offers with
 * filters. Several calls wrapped in z_2 or n_2 have suspend twins with a New suffix. The twins
 * send the same request and return the decoded body directly.
 */
package by.dorrinix.catalog.api.backend.api

import android.net.Uri
import by.dorrinix.catalog.core.api.offer.Offer
import by.dorrinix.catalog.core.api.offer.OffersContainer
import by.dorrinix.catalog.core.api.pickup_points.PickupPoints
import by.dorrinix.catalog.core.api.shop.Shop
import r20.n_2
import r20.z_2
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface ShopApi {

    @GET("/shops/{id}?include=full")
    fun getShop(@Path("id") shopId: Long): z_2<Shop>

    /**
     * Sends include from features as a query parameter, whereas the one-argument getShop fixes
     * include=full in the path.
     */
    @GET("/shops/{id}")
    fun getShop(
        @Path("id") shopId: Long,
        @Query("include") features: String
    ): z_2<Shop>

    /**
     * The url replaces the base path, and include is appended to any query string the url already
     * carries.
     */
    @GET
    fun getShopUrl(
        @Url url: Uri?,
        @Query("include") features: String
    ): z_2<Shop>

    @GET
    suspend fun getShopUrlNew(
        @Url url: Uri?,
        @Query("include") features: String
    ): Shop

    /**
     * shopIds is sent as a single ids value. A null leaves only include=order_processing on the
     * request.
     */
    @GET("/shops?include=order_processing")
    fun getShops(@Query("ids") shopIds: String?): n_2<List<Shop>>

    @GET("/shops?include=order_processing")
    suspend fun getShopsNew(@Query("ids") shopIds: String?): List<Shop>

    @GET("/shops/{shopId}/pickup-points")
    fun getPickupPoints(
        @Path("shopId") shopId: Long,
        @Query("ids") shopIds: String?
    ): n_2<PickupPoints>

    /**
     * Each non-null Boolean filter is always sent as true or false. The nullable filters
     * (installment_payment, town_delivery_days, has_payment_online, town_id and delivery_type) are
     * dropped when null, and town=all stays fixed in the path.
     */
    @GET("/products/{product_key}/positions?town=all")
    fun getOffers(
        @Path("product_key") key: String?,
        @Query("order") order: String?,
        @Query("is_prime") isPrime: Boolean,
        @Query("is_high_cashback") isHighCashback: Boolean,
        @Query("is_official_dealer") official: Boolean,
        @Query("has_payment_by_parts") hasPaymentByParts: Boolean,
        @Query("installment_payment") raldavia: String?,
        @Query("is_cashless") cashless: Boolean,
        @Query("is_in_stock") inStock: Boolean,
        @Query("town_delivery_days") deliveryDays: Int?,
        @Query("has_payment_online") paymentOnline: Boolean?,
        @Query("town_id") townId: Int?,
        @Query("delivery_type") deliveryType: String?,
        @Query("include") include: String
    ): n_2<OffersContainer>

    @GET("/products/{product_key}/positions?town=all")
    suspend fun getOffersNew(
        @Path("product_key") key: String?,
        @Query("order") order: String?,
        @Query("is_prime") isPrime: Boolean,
        @Query("is_high_cashback") isHighCashback: Boolean,
        @Query("is_official_dealer") official: Boolean,
        @Query("has_payment_by_parts") hasPaymentByParts: Boolean,
        @Query("installment_payment") raldavia: String?,
        @Query("is_cashless") cashless: Boolean,
        @Query("is_in_stock") inStock: Boolean,
        @Query("town_delivery_days") deliveryDays: Int?,
        @Query("has_payment_online") paymentOnline: Boolean?,
        @Query("town_id") townId: Int?,
        @Query("delivery_type") deliveryType: String?,
        @Query("include") include: String
    ): OffersContainer

    /**
     * Looks up offers by the ids string and an optional town, without the product-key path or the
     * filters of the other overload.
     */
    @GET("/positions")
    fun getOffers(
        @Query("ids") ids: String,
        @Query("town_id") townId: Int?
    ): n_2<List<Offer>>
}
