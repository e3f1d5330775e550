/*
 * Creates orders and fetches a single order by id through Retrofit; both calls return the
 * backend's Order and need the caller's Authorization value.
 */
package by.dorrinix.payment.core.backend

import by.dorrinix.payment.core.entity.subscriptions.Order
import by.dorrinix.payment.core.entity.subscriptions.request.OrderRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface SubscriptionsApi {


    @POST("/orders")
    suspend fun createOrder(
        @Header("Authorization") authorization: String,
        @Body orderRequest: OrderRequest
    ): Order


    /**
     * The order argument is path-encoded by Retrofit and put in place of {orderId}.
     */
    @GET("/orders/{orderId}")
    suspend fun getOrderInformation(
        @Header("Authorization") token: String,
        @Path("orderId") order: String
    ): Order
}
