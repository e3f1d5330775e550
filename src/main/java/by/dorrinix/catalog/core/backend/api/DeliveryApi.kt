/*
 * Declares Retrofit endpoints for a postal courier service as RxJava Observables. They look up
 * price ranges and prices by city and weight range, load reference resources, create a delivery
 * order and read the last one. Only the two order calls send an Authorization token.
 */
package by.dorrinix.catalog.core.backend.api

import by.dorrinix.catalog.core.backend.entity.delivery.DeliveryOrderCreate
import by.dorrinix.catalog.core.backend.entity.delivery.Orders
import by.dorrinix.catalog.core.backend.entity.delivery.PriceDelivery
import by.dorrinix.catalog.core.backend.entity.delivery.PriceRange
import by.dorrinix.catalog.core.backend.entity.delivery.Resources

import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

import io.reactivex.Observable

interface DeliveryApi{

    /**
     * is_fragile is sent as an Int rather than a Boolean.
     */
    @GET("/belpost/ems/price-range")
    fun priceRange(@Query("city_from_id") cityFromId: Long,
                   @Query("weight_range_id") weightRangeId: Int,
                   @Query("is_fragile") isFragile: Int): Observable<PriceRange>

    /**
     * A null weightRangeId or cityFrom is left out of the query, while cityTo is non-null and so
     * is always sent.
     */
    @GET("/belpost/ems/price")
    fun price(@Query("weight_range_id") weightRangeId: Int?,
              @Query("city_from_id") cityFrom: Long?,
              @Query("city_to_id") cityTo: Long): Observable<PriceDelivery>

    /**
     * Returns the raw ResponseBody, so the reply is not parsed into a typed result here.
     */
    @POST("/belpost/ems/orders")
    fun createDeliveryOrder(@Header("Authorization") token: String, @Body deliveryOrderCreate: DeliveryOrderCreate): Observable<ResponseBody>

    @GET("/belpost/ems/resources")
    fun resources(): Observable<Resources>

    /**
     * entity=second_offer is fixed in the path, and a null id drops entity_ids from the query.
     */
    @GET("/belpost/ems/orders/last?entity=second_offer")
    fun orders(@Header("Authorization") token: String, @Query("entity_ids") id: Long?): Observable<Orders>

}
