/*
 * Declares n_2-returning endpoints under /belpost/ems for price quotes, price ranges, reference
 * resources, and reading and creating delivery orders. Nullable Int or Long arguments are left out
 * of the query when null. All three arguments of priceRange are non-null and must be given.
 */
package by.dorrinix.catalog.api.backend.api

import by.dorrinix.catalog.core.api.delivery.DeliveryOrderCreate
import by.dorrinix.catalog.core.api.delivery.Orders
import by.dorrinix.catalog.core.api.delivery.PriceDelivery
import by.dorrinix.catalog.core.api.delivery.PriceRange
import by.dorrinix.catalog.core.api.delivery.Resources
import okhttp3.ResponseBody
import r20.n_2
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface DeliveryApi {

    @GET("/belpost/ems/price")
    fun price(
        @Query("weight_range_id") weightRangeId: Int?,
        @Query("city_from_id") cityFrom: Long?,
        @Query("city_to_id") cityTo: Long
    ): n_2<PriceDelivery>

    /**
     * entity=second_offer is fixed in the path. entity_ids is appended after it and is omitted
     * when id is null.
     */
    @GET("/belpost/ems/orders/last?entity=second_offer")
    fun orders(
        @Header("Authorization") token: String,
        @Query("entity_ids") id: Long?
    ): n_2<Orders>

    @POST("/belpost/ems/orders")
    fun createDeliveryOrder(
        @Header("Authorization") token: String,
        @Body deliveryOrderCreate: DeliveryOrderCreate
    ): n_2<ResponseBody>

    @GET("/belpost/ems/price-range")
    fun priceRange(
        @Query("city_from_id") cityFromId: Long,
        @Query("weight_range_id") weightRangeId: Int,
        @Query("is_fragile") isFragile: Int
    ): n_2<PriceRange>

    @GET("/belpost/ems/resources")
    fun resources(): n_2<Resources>
}
