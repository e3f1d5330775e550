/*
 * Declares the Retrofit endpoints behind the cart, checkout and order screens. Each returns an
 * RxJava Single or Observable that performs its HTTP call when subscribed. Signed-in calls pass
 * the user's token in an Authorization header. Guest calls send no token and instead name the
 * cart, checkout state or order by ids in the path or by the detached_state_id query. Checkout
 * state has matching load, patch and delete calls in both flows, and guest orders are created from
 * a cart id plus a state id. Calls typed Response<ResponseBody> deliver error statuses as values
 * rather than errors, so callers must check the status code themselves.
 */
package by.dorrinix.catalog.core.backend.api

import by.dorrinix.catalog.core.backend.entity.cart.CartOrder
import by.dorrinix.catalog.core.backend.entity.cart.CartOrderPatch
import by.dorrinix.catalog.core.backend.entity.cart.CartOrdersResult
import by.dorrinix.catalog.core.backend.entity.cart.CartPosition
import by.dorrinix.catalog.core.backend.entity.cart.CartPositionGroups
import by.dorrinix.catalog.core.backend.entity.cart.CartPositionRequest
import by.dorrinix.catalog.core.backend.entity.cart.CartSummary
import by.dorrinix.catalog.core.backend.entity.cart.DeliveryInfo
import by.dorrinix.catalog.core.backend.entity.cart.DeliveryInfoRequest
import by.dorrinix.catalog.core.backend.entity.cart.DeliveryPrimeInfo
import by.dorrinix.catalog.core.backend.entity.cart.DeliveryPrimeInfoRequest
import by.dorrinix.catalog.core.backend.entity.cart.DeliveryTown
import by.dorrinix.catalog.core.backend.entity.cart.DeliveryTownRequest
import by.dorrinix.catalog.core.backend.entity.cart.DetachedCartResponse
import by.dorrinix.catalog.core.backend.entity.cart.FakeDelivery
import by.dorrinix.catalog.core.backend.entity.cart.MergeProductsRequest
import by.dorrinix.catalog.core.backend.entity.cart.PickupDeliveryInfo
import by.dorrinix.catalog.core.backend.entity.cart.PickupDeliveryInfoRequest
import by.dorrinix.catalog.core.backend.entity.cart.ProductsQuantityRequest
import by.dorrinix.catalog.core.backend.entity.cart.ProductsRemoveRequest
import by.dorrinix.catalog.core.backend.entity.cart.parts.ByPartsUrl
import by.dorrinix.catalog.core.backend.entity.cart.status_log.CartOrderActionLogNew
import by.dorrinix.catalog.core.backend.entity.tellenix.TelleNixBalanceInfo
import by.dorrinix.catalog.core.backend.entity.credit_card.AuthCreditCardBody
import by.dorrinix.catalog.core.backend.entity.credit_card.NewCreditCardBody
import by.dorrinix.catalog.core.backend.entity.credit_card.UpdateCreditCardResponse
import by.dorrinix.catalog.core.backend.entity.order.guest.GuestCodeBody
import by.dorrinix.catalog.core.backend.entity.order.guest.GuestPhoneAttempts
import by.dorrinix.catalog.core.backend.entity.order.guest.GuestPhoneBody
import by.dorrinix.catalog.core.backend.entity.prime.support.SupportMessage
import by.dorrinix.catalog.core.backend.entity.user.UserAddress
import by.dorrinix.catalog.screen.cart_order_details.cancel.CancelReason
import by.dorrinix.catalog.screen.checkout.chechout_sync.CheckoutFlowStateModel

import okhttp3.ResponseBody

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

import io.reactivex.Observable
import io.reactivex.Single

interface CartApi {

    /**
     * Prime orders have their own cancel-reason list, while getCartOrderCancelReasons below serves
     * the regular one; neither call sends a token.
     */
    @GET("/resources/prime/user-cancel-reasons")
    fun getCartPrimeOrderCancelReasons(): Single<List<CancelReason>>

    @GET("/resources/user-cancel-reasons")
    fun getCartOrderCancelReasons(): Single<List<CancelReason>>

    /**
     * Retrofit throws IllegalArgumentException for a null path value when it builds the request,
     * and this holds for every nullable path parameter in this interface, including orderKey here.
     */
    @POST("/orders/{orderKey}/purchase")
    fun authorizations(@Header("Authorization") token: String, @Path("orderKey") orderKey: String?,  @Body authCardBody: AuthCreditCardBody): Observable<UpdateCreditCardResponse>

    /**
     * Cancels by patching the order resource with a CartOrderPatch; because the result is a raw
     * Response, an HTTP error arrives through onSuccess and the caller must check isSuccessful.
     */
    @PATCH("/orders/{id}")
    fun cancelOrder(@Header("Authorization") accessToken: String, @Path("id") orderKey: String?, @Body patch: CartOrderPatch): Single<Response<ResponseBody>>

    @DELETE("/users/{userId}/addresses/{addressId}")
    fun deleteAddress(@Header("Authorization") accessToken: String, @Path("userId") userId: String, @Path("addressId") addressId: Long): Observable<Response<ResponseBody>>

    /**
     * Takes no cart id, unlike addItemToDetachedCart, which puts the id of an existing guest cart
     * in the path; both reply with a DetachedCartResponse.
     */
    @POST("/detached-cart/add")
    fun addFirstItemToDetachedCart(@Body item: CartPositionRequest): Single<DetachedCartResponse>

    @POST("/detached-cart/{cartId}/add")
    fun addItemToDetachedCart(@Path("cartId") cartId: String, @Body item: CartPositionRequest): Single<DetachedCartResponse>

    /**
     * This path has no leading slash, so Retrofit resolves it against the base URL's own path
     * rather than the host root; the other checkout-flow-state calls written without a slash
     * resolve the same way.
     */
    @DELETE("detached-checkout-flow-state")
    fun deleteGuestCheckoutFlowState(@Query("detached_state_id") stateId: String): Observable<Response<ResponseBody>>

    @DELETE("checkout-flow-state")
    fun deleteCheckoutFlowState(@Header("Authorization") accessToken: String): Observable<Response<ResponseBody>>

    /**
     * Sends a MergeProductsRequest to the signed-in cart, and only the status code comes back.
     */
    @POST("/positions/merge")
    fun mergeCart(@Header("Authorization") token: String, @Body request: MergeProductsRequest): Observable<Response<ResponseBody>>

    @GET("/positions")
    fun getPositionsShort(@Header("Authorization") accessToken: String): Observable<List<CartPosition>>

    /**
     * Returns the cart grouped for the town passed as geo_town_id, whereas getPositionsShort
     * returns a flat list and sends no town.
     */
    @GET("/v2/positions")
    fun getPositionsNew(@Header("Authorization") accessToken: String, @Query("geo_town_id") geoTownId: Int): Observable<CartPositionGroups>

    /**
     * Replies with a position list, so callers can refresh from the reply without issuing
     * getPositionsShort again.
     */
    @PATCH("/positions")
    fun changeProductQuantity(@Header("Authorization") accessToken: String, @Body request: ProductsQuantityRequest): Observable<List<CartPosition>>

    @PATCH("/detached-cart/{cartId}/quantity")
    fun changeQuantityDetachedCart(@Path("cartId") cartId: String, @Body request: ProductsQuantityRequest): Single<DetachedCartResponse>

    /**
     * The status filter is fixed in the path, so every call targets the same set of statuses;
     * hasBody = false keeps this DELETE bodiless even though a JSON content type is declared.
     */
    @Headers("Content-Type: application/json")
    @HTTP(method = "DELETE", path = "/orders?status=delivered,shop_canceled,user_canceled,expired,system_canceled", hasBody = false)
    fun removeOrders(@Header("Authorization") accessToken: String): Observable<Response<ResponseBody>>

    /* Orders */
    @GET("/orders?limit=1&include=shop")
    fun getLastOrder(@Header("Authorization") accessToken: String, @Query("delivery_type") deliveryType: String): Observable<CartOrdersResult>

    /**
     * Pages by page and limit, while the include list fixed in the path asks for shop, positions,
     * logs, QR code, action log and checkpoint data in the same reply.
     */
    @GET("/orders?include=shop,positions,status_change_log,qr_code,action_log,checkpoint")
    fun getOrders(@Header("Authorization") accessToken: String, @Query("page") page: Int, @Query("limit") limit: Int): Observable<CartOrdersResult>

    @GET("/orders/{orderKey}/checkpoints")
    fun getStatusChangeLog(@Header("Authorization") accessToken: String, @Path("orderKey") orderKey: String?): Observable<List<CartOrderActionLogNew>>

    /**
     * Here include is chosen by the caller, for example a comma-separated list like the one
     * getOrders fixes in its path.
     */
    @GET("/orders/{id}")
    fun getOrder(@Header("Authorization") accessToken: String, @Path("id") orderKey: String?, @Query("include") include: String): Observable<CartOrder>

    /**
     * Sends no body and selects API version 2 through X-API-VERSION; it overloads the guest
     * createOrder below, and Kotlin tells the two apart by their parameter lists.
     */
    @Headers("X-API-VERSION: 2")
    @POST("/orders")
    fun createOrder(@Header("Authorization") accessToken: String): Observable<CartOrder>

    /**
     * Switches the order's payment using a NewCreditCardBody and, like authorizations, answers
     * with an UpdateCreditCardResponse.
     */
    @POST("orders/{key}/change-payment-type")
    fun updateOrderCreditCard(@Header("Authorization") accessToken: String, @Path("key") orderKey: String?, @Body patch: NewCreditCardBody): Observable<UpdateCreditCardResponse>

    /**
     * Sends the same CartOrderPatch type as cancelOrder, but as a POST to the order's reasons, and
     * returns only the status.
     */
    @Headers("Content-Type: application/json")
    @POST("/orders/{id}/reasons")
    fun sendAlternativeCancelReason(@Header("Authorization") accessToken: String, @Path("id") orderKey: String?, @Body patch: CartOrderPatch): Single<Response<ResponseBody>>

    /* guest */

    @PUT("/detached-orders/{encryptedKey}/cancel")
    fun cancelDetachedOrder(@Path("encryptedKey") encryptedKey: String, @Body patch: CartOrderPatch): Observable<Response<ResponseBody>>

    /**
     * Guest cancel calls identify the order by an encrypted id in the path and send no token; this
     * one mirrors sendAlternativeCancelReason.
     */
    @POST("/detached-orders/{encryptedOrderId}/reasons")
    fun cancelDetachedOrderAlternative(@Path("encryptedOrderId") encryptedOrderId: String, @Body patch: CartOrderPatch): Observable<Response<ResponseBody>>

    /**
     * Posts with no body, so the order id in the path is the only input the server receives.
     */
    @POST("/detached-orders/{encryptedOrderId}/fake-delivery")
    fun cancelDetachedOrderFakeDelivery(@Path("encryptedOrderId") encryptedOrderId: String): Observable<Response<ResponseBody>>

    /**
     * Signed-in counterpart that carries its details in a FakeDelivery body instead of an order id
     * in the path.
     */
    @POST("/fake_deliveries")
    fun setFakeDelivery(@Header("Authorization") accessToken: String, @Body request: FakeDelivery): Single<Response<ResponseBody>>

    /**
     * A null geoTownId drops geo_town_id from the query, because Retrofit omits null query values;
     * the coroutine version in CartApiCoroutines requires a town.
     */
    @GET(" /v2/detached-cart/{cartId}")
    fun getDetachedCart(@Path("cartId") cartId: String, @Query("geo_town_id") geoTownId: Int?): Observable<CartPositionGroups>

    /**
     * Guest checkout state is addressed by the detached cart id; the parameter is named cardId but
     * fills the detachedCartId placeholder.
     */
    @GET("/{detachedCartId}/detached-checkout-flow-state")
    fun loadGuestCheckoutState(@Path("detachedCartId") cardId: String): Observable<CheckoutFlowStateModel>

    /**
     * The body is a full CheckoutFlowStateModel, and a null stateId leaves detached_state_id out
     * of the query.
     */
    @PATCH("/{detachedCartId}/detached-checkout-flow-state")
    fun updateGuestCheckoutFlowState(@Path("detachedCartId") cardId: String, @Query("detached_state_id") stateId: String?, @Body request: CheckoutFlowStateModel): Observable<CheckoutFlowStateModel>

    @GET("/detached-orders/{encryptedOrderKey}/checkpoints")
    fun getGuestStatusChangeLog(@Path("encryptedOrderKey") orderKey: String?): Observable<List<CartOrderActionLogNew>>

    @GET("/detached-orders/{encryptedOrderKey}")
    fun getGuestOrder(@Path("encryptedOrderKey") orderKey: String?): Observable<CartOrder>

    /**
     * Creates a guest order from a detached cart and the checkout state named by stateId; both
     * values are non-null, so both are always sent.
     */
    @POST(" /{detachedCartId}/detached-orders")
    fun createOrder(@Path("detachedCartId") cartId: String, @Query("detached_state_id") stateId: String): Observable<CartOrder>

    @HTTP(method = "DELETE", path = "/detached-cart/{cartId}", hasBody = true)
    fun deleteDetachedCartItems(@Path("cartId") cartId: String, @Body removeRequest: ProductsRemoveRequest): Observable<Response<ResponseBody>>

    /* SMS */

    @POST("/detached-checkout-flow-state/sms-validation/confirm")
    fun confirmGuestCode(@Query("detached_state_id") stateId: String, @Body code: GuestCodeBody): Single<Response<ResponseBody>>

    /**
     * Posts the guest phone for the checkout state named by detached_state_id and returns a
     * GuestPhoneAttempts; confirmGuestCode sends the code to the confirm subpath under the same
     * state id.
     */
    @POST("/detached-checkout-flow-state/sms-validation")
    fun validateGuestPhone(@Query("detached_state_id") stateId: String, @Body phone: GuestPhoneBody): Single<GuestPhoneAttempts>

    /**
     * Removes the validated phone from the guest checkout state given by detached_state_id,
     * returning only the status.
     */
    @DELETE("/validated-phone/detached-checkout-flow-state\n")
    fun deleteGuestPhone(@Query("detached_state_id") stateId: String): Single<Response<ResponseBody>>


    /* address */
    @GET("/delivery-town")
    fun getDeliveryTown(@Header("Authorization") accessToken: String): Single<Response<DeliveryTown>>

    /**
     * The type=cart_delivery filter is fixed in the path, so only addresses of that type are
     * requested.
     */
    @GET("/users/{user_id}/addresses?type=cart_delivery")
    fun getUserAddresses(@Header("Authorization") accessToken: String, @Path("user_id") userId: String): Observable<List<UserAddress>>

    /**
     * Replaces the stored delivery town; getDeliveryTown reads it back, wrapped in a Response so
     * that an error status can be checked.
     */
    @PUT("/delivery-town")
    fun putDeliveryTown(@Header("Authorization") accessToken: String, @Body request: DeliveryTownRequest): Single<Response<ResponseBody>>

    @POST("/users/{user_id}/addresses")
    fun createUserAddress(@Header("Authorization") accessToken: String, @Path("user_id") userId: String, @Body userAddress: UserAddress): Single<Response<ResponseBody>>

    /**
     * Patches one address identified by user id and numeric address id, while createUserAddress
     * above posts a new one under the same user.
     */
    @PATCH("/users/{user_id}/addresses/{address_id}")
    fun changeUserAddress(@Header("Authorization") accessToken: String, @Path("user_id") userId: String, @Path("address_id") addressId: Long, @Body userAddress: UserAddress): Observable<Response<ResponseBody>>

    /* delivery PickUp Delivery*/
    @POST("/courier-delivery-info")
    fun courierDeliveryInfo(@Body request: DeliveryInfoRequest): Observable<DeliveryInfo>

    /**
     * Prime variant of courierDeliveryInfo with its own request and result types; like the other
     * delivery-info calls, it sends no token.
     */
    @POST("/courier-prime-delivery-info")
    fun courierPrimeDeliveryInfo(@Body request: DeliveryPrimeInfoRequest): Observable<DeliveryPrimeInfo>

    @POST("/pickup-points-delivery-info")
    fun pickupDeliveryInfo(@Body request: PickupDeliveryInfoRequest): Observable<PickupDeliveryInfo>

    /**
     * Posts a SupportMessage for the prime order named in the path, without a token.
     */
    @POST("/prime/orders/{orderId}/support-request")
    fun sendMitaVikMessage(@Path("orderId") order: String, @Body message: SupportMessage): Observable<Response<ResponseBody>>

    /**
     * Sends no id besides the token, so the token alone selects whose checkout state is read.
     */
    @GET(value = "checkout-flow-state")
    fun loadCheckoutState(@Header("Authorization") accessToken: String): Observable<CheckoutFlowStateModel>

    /**
     * Sends the whole CheckoutFlowStateModel and receives one back in the same shape.
     */
    @PATCH(value = "checkout-flow-state")
    fun updateCheckoutFlowState(@Header("Authorization") accessToken: String, @Body request: CheckoutFlowStateModel): Observable<CheckoutFlowStateModel>

    @GET(value = "/checkout-flow-state/tellenix-balance-info")
    fun tellenixBalance(@Header("Authorization") token: String): Single<TelleNixBalanceInfo>

    /**
     * Adds one position to the signed-in cart and returns it as a single CartPosition.
     */
    @POST("/positions")
    fun createPositionNew(@Header("Authorization") accessToken:String, @Body position: CartPositionRequest): Single<CartPosition>

    /**
     * The only call here keyed by a user id with no token; a null userId is rejected by Retrofit.
     */
    @GET("/users/{id}/positions/summary")
    fun getSummaryNew(@Path("id") userId: Long?): Single<CartSummary>

    @HTTP(method = "DELETE", path = "/positions", hasBody = true)
    fun deleteProduct(@Header("Authorization") accessToken:String,  @Body request: ProductsRemoveRequest): Single<Response<ResponseBody>>

    /**
     * Rebuilds checkout state from an existing order and returns it in the same model that
     * loadCheckoutState returns.
     */
    @POST("/orders/{orderKey}/restore-checkout-flow-state")
    fun restoreCheckoutFlowState(@Header("Authorization") accessToken: String, @Path("orderKey") orderKey: String?): Observable<CheckoutFlowStateModel>

    /**
     * Starts by-parts for the order and replies with a ByPartsUrl.
     */
    @POST("/orders/{orderKey}/init-by-parts")
    fun initByParts(@Header("Authorization") accessToken: String, @Path("orderKey") orderKey: String?): Single<ByPartsUrl>
}
