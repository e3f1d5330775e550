/*
 * Retrofit calls for shops, their offers and their pickup points. Overloads share names, either
 * differing by a fixed or caller-chosen include, or reading a caller-supplied @Url instead of a
 * template path. Singles return one shop, and Observables return lists or containers.
 */
package by.dorrinix.catalog.core.backend.api

import android.net.Uri
import by.dorrinix.catalog.core.backend.entity.offer.Offer
import by.dorrinix.catalog.core.backend.entity.offer.OffersContainer
import by.dorrinix.catalog.core.backend.entity.pickup_points.PickupPoints
import by.dorrinix.catalog.core.backend.entity.shop.Shop
import by.dorrinix.catalog.core.backend.entity.shop.ShopInfo
import io.reactivex.Single
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface ShopApi {
    @GET("/shops?include=order_processing")
    fun getShops(@Query("ids") shopIds: String?): Observable<List<Shop>>

    /**
     * The whole address comes from url, and only include is added to it as a query.
     */
    @GET
    fun getShopNew(
        @Url url: Uri?,
        @Query("include") features: String
    ): Single<Shop>

    /**
     * This overload always asks for the full include, and the next one lets the caller choose.
     */
    @GET("/shops/{id}?include=full")
    fun getShop(@Path("id") shopId: Long): Single<Shop>

    @GET("/shops/{id}")
    fun getShop(
        @Path("id") shopId: Long,
        @Query("include") features: String
    ): Single<Shop>

    @GET
    fun getPersonalShop(
        @Url url: Uri?,
        @Query("include") features: String
    ): Single<ShopInfo>

    /**
     * ids is sent as one string, and townId is omitted when null.
     */
    @GET("/positions")
    fun getOffers(
        @Query("ids") ids: String,
        @Query("town_id") townId: Int?
    ): Observable<List<Offer>>

    /**
     * Non-null Boolean filters are always sent, as true or false, whereas null values for
     * raldavia, deliveryDays, paymentOnline, townId and deliveryType are left out. include
     * defaults to order_processing_schedule, and town=all is fixed in the template.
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
        @Query("include") include: String = "order_processing_schedule"
    ): Observable<OffersContainer>

    /**
     * Both the path id and the ids query are sent; the ids query is dropped when null.
     */
    @GET("/shops/{shopId}/pickup-points")
    fun getPickupPoints(
        @Path("shopId") shopId: Long,
        @Query("ids") shopIds: String?
    ): Observable<PickupPoints>
}
