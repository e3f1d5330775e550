/*
 * Declares the Retrofit endpoints behind the cart, checkout and order screens. Retrofit builds the
 * implementation from the annotations, so each method becomes one HTTP request whose path, query
 * and headers come from its parameters. Signed-in calls carry the token in the Authorization
 * header. Guest calls have no token and name their target by a detached cart id or an encrypted
 * order key in the path, plus a detached_state_id query. Paths that start with a slash resolve
 * against the host root of the base URL, and those without one resolve relative to the base URL's
 * path.
 */
package by.dorrinix.catalog.api.backend.api

import by.dorrinix.catalog.core.api.cart.CartOrder
import by.dorrinix.catalog.core.api.cart.CartOrderPatch
import by.dorrinix.catalog.core.api.cart.CartOrdersResult
import by.dorrinix.catalog.core.api.cart.CartPosition
import by.dorrinix.catalog.core.api.cart.CartPositionRequest
import by.dorrinix.catalog.core.api.cart.CartPositionsResponse
import by.dorrinix.catalog.core.api.cart.DeliveryInfo
import by.dorrinix.catalog.core.api.cart.DeliveryInfoRequest
import by.dorrinix.catalog.core.api.cart.DeliveryPrimeInfo
import by.dorrinix.catalog.core.api.cart.DeliveryPrimeInfoRequest
import by.dorrinix.catalog.core.api.cart.DeliveryTown
import by.dorrinix.catalog.core.api.cart.DeliveryTownRequest
import by.dorrinix.catalog.core.api.cart.FakeDelivery
import by.dorrinix.catalog.core.api.cart.PickupDeliveryInfo
import by.dorrinix.catalog.core.api.cart.PickupDeliveryInfoRequest
import by.dorrinix.catalog.core.api.cart.parts.ByPartsUrl
import by.dorrinix.catalog.core.api.cart.status_log.CartOrderActionLogNew
import by.dorrinix.catalog.core.api.checkout.checkout_sync.CheckoutFlowStateModel
import by.dorrinix.catalog.core.api.tellenix.TelleNixBalanceInfo
import by.dorrinix.catalog.core.api.credit_card.AuthCreditCardBody
import by.dorrinix.catalog.core.api.credit_card.NewCreditCardBody
import by.dorrinix.catalog.core.api.credit_card.UpdateCreditCardResponse
import by.dorrinix.catalog.core.api.order.guest.GuestCodeBody
import by.dorrinix.catalog.core.api.order.guest.GuestPhoneAttempts
import by.dorrinix.catalog.core.api.order.guest.GuestPhoneBody
import by.dorrinix.catalog.core.api.user.UserAddress

import okhttp3.ResponseBody

import r20.n_2
import r20.z_2

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface CartApi {

    /**
     * The token is copied into the Authorization header as given, so any scheme prefix must
     * already be in the string; the same holds for every accessToken parameter below.
     */
    @GET("/checkout-flow-state/tellenix-balance-info")
    fun tellenixBalance(@Header("Authorization") token: String): z_2<TelleNixBalanceInfo>

    /**
     * The path already fixes limit=1 and include=shop, and Retrofit appends delivery_type after
     * them, so the request asks for a one-item page filtered by that delivery type.
     */
    @GET("/orders?limit=1&include=shop")
    fun getLastOrder(@Header("Authorization") accessToken: String,
                     @Query("delivery_type") deliveryType: String): n_2<CartOrdersResult>

    /**
     * Unlike the fixed include lists of getLastOrder and getOrders, include is chosen by the
     * caller. A null orderKey makes Retrofit throw while building the request, because path values
     * must not be null.
     */
    @GET("/orders/{id}")
    fun getOrder(@Header("Authorization") accessToken: String,
                 @Path("id") orderKey: String?,
                 @Query("include") include: String): n_2<CartOrder>

    /**
     * Guest counterpart of getOrder: there is no Authorization header, and the encrypted key in
     * the path alone selects the order.
     */
    @GET("/detached-orders/{encryptedOrderKey}")
    fun getGuestOrder(@Path("encryptedOrderKey") orderKey: String?): n_2<CartOrder>

    /**
     * Same null-path rule as getOrder: orderKey must be non-null at call time even though the type
     * allows null.
     */
    @GET("/orders/{orderKey}/checkpoints")
    fun getStatusChangeLog(@Header("Authorization") accessToken: String,
                           @Path("orderKey") orderKey: String?
    ): n_2<List<CartOrderActionLogNew>>

    /**
     * Guest version of getStatusChangeLog, keyed only by the encrypted order key.
     */
    @GET("/detached-orders/{encryptedOrderKey}/checkpoints")
    fun getGuestStatusChangeLog(@Path("encryptedOrderKey") orderKey: String?
    ): n_2<List<CartOrderActionLogNew>>

    /**
     * Sends the card authorization body to the order's purchase endpoint. Here orderKey is
     * non-null, so the path is always filled.
     */
    @POST("/orders/{orderKey}/purchase")
    fun authorizations(@Header("Authorization") token: String,
                       @Path("orderKey") orderKey: String,
                       @Body authCardBody: AuthCreditCardBody): n_2<UpdateCreditCardResponse>

    /**
     * The detached order is cancelled with a PUT that carries the patch. Wrapping the result in
     * Response exposes the status code without parsing a body.
     */
    @PUT("/detached-orders/{encryptedKey}/cancel")
    fun cancelDetachedOrder(@Path("encryptedKey") encryptedKey: String,
                            @Body patch: CartOrderPatch): n_2<Response<ResponseBody>>

    /**
     * Takes no body; the encrypted id in the path is the whole request.
     */
    @POST("/detached-orders/{encryptedOrderId}/fake-delivery")
    fun cancelDetachedOrderFakeDelivery(@Path("encryptedOrderId") encryptedOrderId: String): n_2<Response<ResponseBody>>

    /**
     * For signed-in users, cancelling is a PATCH of the order resource with a CartOrderPatch body,
     * not a dedicated cancel path.
     */
    @PATCH("/orders/{id}")
    fun cancelOrder(@Header("Authorization") accessToken: String,
                    @Path("id") orderKey: String?,
                    @Body patch: CartOrderPatch): z_2<Response<ResponseBody>>

    /**
     * The user id is a String segment and the address id a Long segment; both are substituted into
     * the path in that order.
     */
    @PATCH("/users/{user_id}/addresses/{address_id}")
    fun changeUserAddress(@Header("Authorization") accessToken: String,
                          @Path("user_id") userId: String,
                          @Path("address_id") addressId: Long,
                          @Body userAddress: UserAddress): n_2<Response<ResponseBody>>

    /**
     * Both headers and town_id are nullable, and Retrofit leaves out a null header or query, so a
     * caller can send only a token, only a detached cart id, or both.
     */
    @GET("/v3/positions")
    fun getPositions(@Header("Authorization") accessToken: String?,
                     @Header("X-Onliner-Cart") detachedCartId: String?,
                     @Query("town_id") geoTownId: Int?): n_2<CartPositionsResponse>

    /**
     * This path has no leading slash, so it resolves under the base URL's path rather than at the
     * host root.
     */
    @PATCH("checkout-flow-state")
    fun updateCheckoutFlowState(@Header("Authorization") accessToken: String,
                                @Body request: CheckoutFlowStateModel): n_2<CheckoutFlowStateModel>

    /**
     * The path segment is named detachedCartId but is bound from cardId. A null stateId drops
     * detached_state_id from the URL.
     */
    @PATCH("/{detachedCartId}/detached-checkout-flow-state")
    fun updateGuestCheckoutFlowState(@Path("detachedCartId") cardId: String,
                                     @Query("detached_state_id") stateId: String?,
                                     @Body request: CheckoutFlowStateModel): n_2<CheckoutFlowStateModel>

    @GET("checkout-flow-state")
    fun loadCheckoutState(@Header("Authorization") accessToken: String): n_2<CheckoutFlowStateModel>

    @GET("/{detachedCartId}/detached-checkout-flow-state")
    fun loadGuestCheckoutState(@Path("detachedCartId") cardId: String): n_2<CheckoutFlowStateModel>


    /**
     * Returns the checkout state rebuilt from an existing order, in the same model the load and
     * update calls use.
     */
    @POST("/orders/{orderKey}/restore-checkout-flow-state")
    fun restoreCheckoutFlowState(@Header("Authorization") accessToken: String,
                                 @Path("orderKey") orderKey: String): n_2<CheckoutFlowStateModel>

    @PUT("/delivery-town")
    fun putDeliveryTown(@Header("Authorization") accessToken: String,
                        @Body request: DeliveryTownRequest): z_2<Response<ResponseBody>>

    /**
     * The body is wrapped in Response, so callers can read the status code and an absent body
     * instead of getting an exception.
     */
    @GET("/delivery-town")
    fun getDeliveryTown(@Header("Authorization") accessToken: String): z_2<Response<DeliveryTown>>

    /**
     * Neither courier call sends a token; the quote depends only on the request body.
     */
    @POST("/courier-delivery-info")
    fun courierDeliveryInfo(@Body request: DeliveryInfoRequest): n_2<DeliveryInfo>

    @POST("/courier-prime-delivery-info")
    fun courierPrimeDeliveryInfo(@Body request: DeliveryPrimeInfoRequest): n_2<DeliveryPrimeInfo>

    //
    // гость
    //
    @POST("/detached-checkout-flow-state/sms-validation")
    fun validateGuestPhone(
            @Query("detached_state_id") stateId: String?,
            @Body phone: GuestPhoneBody
    ): z_2<GuestPhoneAttempts>

    /**
     * Shares the sms-validation path and detached_state_id with validateGuestPhone, adding
     * /confirm for the code step.
     */
    @POST("/detached-checkout-flow-state/sms-validation/confirm")
    fun confirmGuestCode(
            @Query("detached_state_id") stateId: String?,
            @Body code: GuestCodeBody
    ): z_2<Response<ResponseBody>>

    @DELETE("/validated-phone/detached-checkout-flow-state\n")
    fun deleteGuestPhone(@Query("detached_state_id") stateId: String?): z_2<Response<ResponseBody>>

    @HTTP(method = "DELETE", path = "/orders")
    @Headers("Content-Type: application/json")
    fun removeOrderByKey(
            @Header("Authorization") accessToken: String,
            @Query("keys") orderKey: String?
    ): n_2<Response<ResponseBody>>

    /**
     * Sends no body; the token and the fixed X-API-VERSION: 2 header are all the request carries.
     */
    @POST("/orders")
    @Headers("X-API-VERSION: 2")
    fun createOrder(
            @Header("Authorization") accessToken: String
    ): n_2<CartOrder>

    /**
     * Adds one position for a signed-in user and returns the created CartPosition.
     */
    @POST("/positions")
    fun createPosition(
            @Header("Authorization") accessToken: String,
            @Body position: CartPositionRequest
    ): z_2<CartPosition>

    /**
     * Guest overload of createOrder, told apart by its two String parameters. stateId is non-null
     * here, so detached_state_id is always sent.
     */
    @POST(" /{detachedCartId}/detached-orders")
    fun createOrder(@Path("detachedCartId") cartId: String, @Query("detached_state_id") stateId: String): n_2<CartOrder>

    /**
     * Relative path with a required stateId, unlike the nullable stateId of the other guest
     * checkout calls.
     */
    @DELETE("detached-checkout-flow-state")
    fun deleteGuestCheckoutFlowState(@Query("detached_state_id") stateId: String): n_2<Response<ResponseBody>>

    @POST("/fake_deliveries")
    fun setFakeDelivery(@Header("Authorization") accessToken: String,
                        @Body request: FakeDelivery): z_2<Response<ResponseBody>>

    /**
     * The fixed include list expands shop, positions, logs, QR code and checkpoints for every
     * order on the requested page and limit.
     */
    @GET("/orders?include=shop,positions,status_change_log,qr_code,action_log,checkpoint")
    fun getOrders(@Header("Authorization") accessToken: String,
                  @Query("page") page: Int,
                  @Query("limit") limit: Int): n_2<CartOrdersResult>

    /**
     * A null orderKey fails at request build time, as with the other path parameters.
     */
    @POST("/orders/{orderKey}/init-by-parts")
    fun initByParts(@Header("Authorization") accessToken: String, @Path("orderKey") orderKey: String?): z_2<ByPartsUrl>

    /**
     * Like the courier calls, it has no Authorization header.
     */
    @POST("/pickup-points-delivery-info")
    fun pickupDeliveryInfo(@Body request: PickupDeliveryInfoRequest): n_2<PickupDeliveryInfo>

    /**
     * The fixed type=cart_delivery query is part of the path string, so only that address type is
     * requested.
     */
    @GET("/users/{user_id}/addresses?type=cart_delivery")
    fun getUserAddresses(@Header("Authorization") accessToken: String, @Path("user_id") userId: String): n_2<List<UserAddress>>

    @POST("/users/{user_id}/addresses")
    fun createUserAddress(@Header("Authorization") accessToken: String, @Path("user_id") userId: String, @Body userAddress: UserAddress): z_2<Response<ResponseBody>>

    @DELETE("/users/{userId}/addresses/{addressId}")
    fun deleteAddress(@Header("Authorization") accessToken: String, @Path("userId") userId: String, @Path("addressId") addressId: Long): n_2<Response<ResponseBody>>

    /**
     * No leading slash, so the path resolves relative to the base URL path. The CreditCard body
     * goes in as a PATCH-like change under a POST.
     */
    @POST("orders/{key}/change-payment-type")
    fun updateOrderCreditCard(@Header("Authorization") accessToken: String, @Path("key") orderKey: String?, @Body patch: NewCreditCardBody): n_2<UpdateCreditCardResponse>
}
