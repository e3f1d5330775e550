/*
 * Declares the suspend-function Retrofit endpoints for orders, cart positions, checkout state,
 * promo codes and detached (guest) carts, reusing many of CartApi's paths. A method that returns a
 * model type resumes with the parsed body and throws when the status is not 2xx. A method that
 * returns Response hands back the status and raw body without throwing on HTTP errors, so callers
 * handle failures differently for the two kinds. Guest carts are addressed by a cartId path
 * segment or the X-Onliner-Cart header instead of a token.
 */
package by.dorrinix.catalog.api.backend.api

import by.dorrinix.catalog.core.api.cart.CartOrder
import by.dorrinix.catalog.core.api.cart.CartOrderPatch
import by.dorrinix.catalog.core.api.cart.CartOrdersResult
import by.dorrinix.catalog.core.api.cart.CartPosition
import by.dorrinix.catalog.core.api.cart.CartPositionRequest
import by.dorrinix.catalog.core.api.cart.CartPositionsResponse
import by.dorrinix.catalog.core.api.cart.CartSummary
import by.dorrinix.catalog.core.api.cart.DeliveryTown
import by.dorrinix.catalog.core.api.cart.DeliveryTownRequest
import by.dorrinix.catalog.core.api.cart.DetachedCartResponse
import by.dorrinix.catalog.core.api.cart.FakeDelivery
import by.dorrinix.catalog.core.api.cart.MergeProductsRequest
import by.dorrinix.catalog.core.api.cart.ProductsQuantityRequest
import by.dorrinix.catalog.core.api.cart.ProductsRemoveRequest
import by.dorrinix.catalog.core.api.cart.parts.ByPartsUrl
import by.dorrinix.catalog.core.api.cart.status_log.CartOrderActionLogNew
import by.dorrinix.catalog.core.api.checkout.checkout_sync.CheckoutFlowStateModel
import by.dorrinix.catalog.core.api.order.cancel.CartOrderUserCancelReasons
import by.dorrinix.catalog.core.api.prime.support.SupportMessage
import by.dorrinix.catalog.core.api.promocode.PromoCode
import by.dorrinix.catalog.core.api.user.UserAddress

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

interface CartApiCoroutines {

    /**
     * Throws on an error status instead of returning one, since the return type is the bare
     * CartOrdersResult.
     */
    @GET("/orders?include=shop,positions,status_change_log,qr_code,action_log,checkpoint")
    suspend fun getOrders(
        @Header("Authorization") accessToken: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): CartOrdersResult

    /**
     * A null orderKey makes Retrofit throw before any request is sent.
     */
    @GET("/orders/{id}")
    suspend fun getOrder(
        @Header("Authorization") accessToken: String,
        @Path("id") orderKey: String?,
        @Query("include") include: String
    ): CartOrder

    @GET("/orders/{orderKey}/checkpoints")
    suspend fun getStatusChangeLog(
        @Header("Authorization") accessToken: String,
        @Path("orderKey") orderKey: String?
    ): List<CartOrderActionLogNew>

    @PUT("/detached-orders/{encryptedKey}/cancel")
    suspend fun cancelDetachedOrder(
        @Path("encryptedKey") encryptedKey: String,
        @Body patch: CartOrderPatch
    ): Response<ResponseBody>

    /**
     * Sends the same CartOrderPatch as cancelDetachedOrder, but as a POST to the reasons path.
     */
    @POST("/detached-orders/{encryptedOrderId}/reasons")
    suspend fun cancelDetachedOrderAlternative(
        @Path("encryptedOrderId") encryptedOrderId: String,
        @Body patch: CartOrderPatch
    ): Response<ResponseBody>

    @PATCH("/orders/{id}")
    suspend fun cancelOrder(
        @Header("Authorization") accessToken: String,
        @Path("id") orderKey: String?,
        @Body patch: CartOrderPatch
    ): Response<ResponseBody>

    @PATCH("/users/{user_id}/addresses/{address_id}")
    suspend fun changeUserAddress(
        @Header("Authorization") accessToken: String,
        @Path("user_id") userId: String,
        @Path("address_id") addressId: Long,
        @Body userAddress: UserAddress
    ): Response<ResponseBody>

    @PUT("/delivery-town")
    suspend fun putDeliveryTown(
        @Header("Authorization") accessToken: String,
        @Body request: DeliveryTownRequest
    ): Response<ResponseBody>

    /**
     * The nullable type argument lets a successful response carry no DeliveryTown without breaking
     * the declared type.
     */
    @GET("/delivery-town")
    suspend fun getDeliveryTown(@Header("Authorization") accessToken: String): Response<DeliveryTown?>

    /**
     * The fixed status list in the path limits the DELETE to orders in those five states. The
     * Content-Type header is set although no body is sent.
     */
    @HTTP(method = "DELETE", path = "/orders?status=delivered,shop_canceled,user_canceled,expired,system_canceled")
    @Headers("Content-Type: application/json")
    suspend fun removeOrders(@Header("Authorization") accessToken: String): Response<ResponseBody>

    /**
     * Neither cancel-reason list sends a token; the two calls differ only in the prime segment of
     * the path.
     */
    @GET("/resources/user-cancel-reasons")
    suspend fun getCartOrderCancelReasons(): List<CartOrderUserCancelReasons>

    @GET("/resources/prime/user-cancel-reasons")
    suspend fun getCartPrimeOrderCancelReasons(): List<CartOrderUserCancelReasons>

    /**
     * Signed-in version of cancelDetachedOrderAlternative: the order key is in the path and the
     * token is in the header.
     */
    @POST("/orders/{id}/reasons")
    @Headers("Content-Type: application/json")
    suspend fun sendAlternativeCancelReason(
        @Header("Authorization") accessToken: String,
        @Path("id") orderKey: String,
        @Body patch: CartOrderPatch
    ): Response<ResponseBody>

    /**
     * As in CartApi.getPositions, any null header or null town_id is omitted from the request.
     */
    @GET("/v3/positions")
    suspend fun getPositions(
        @Header("Authorization") accessToken: String?,
        @Header("X-Onliner-Cart") detachedCartId: String?,
        @Query("town_id") geoTownId: Int?
    ): CartPositionsResponse

    /**
     * Guests change quantities through the cart id path and get the whole DetachedCartResponse
     * back. Signed-in users use changeProductQuantity, which returns the affected positions.
     */
    @PATCH("/detached-cart/{cartId}/quantity")
    suspend fun changeQuantityDetachedCart(
        @Path("cartId") cartId: String,
        @Body request: ProductsQuantityRequest
    ): DetachedCartResponse

    @PATCH("/positions")
    suspend fun changeProductQuantity(
        @Header("Authorization") accessToken: String,
        @Body request: ProductsQuantityRequest
    ): List<CartPosition>

    @HTTP(method = "DELETE", path = "/positions", hasBody = true)
    suspend fun deleteProduct(
        @Header("Authorization") accessToken: String,
        @Body request: ProductsRemoveRequest
    ): Response<ResponseBody>

    /**
     * Same hasBody reason as deleteProduct, applied to a guest cart chosen by cartId.
     */
    @HTTP(method = "DELETE", path = "/detached-cart/{cartId}", hasBody = true)
    suspend fun deleteDetachedCartItems(
        @Path("cartId") cartId: String,
        @Body removeRequest: ProductsRemoveRequest
    ): Response<ResponseBody>

    /**
     * The user id is a nullable Long placed in the path. Null is rejected by Retrofit, so callers
     * must supply an id.
     */
    @GET("/users/{id}/positions/summary")
    suspend fun getSummary(@Path("id") userId: Long?): CartSummary

    /**
     * Sends the token with a MergeProductsRequest. Only the status is returned, no parsed model.
     */
    @POST("/positions/merge")
    suspend fun mergeCart(@Header("Authorization") token: String, @Body request: MergeProductsRequest): Response<ResponseBody>

    /**
     * Both identity headers are nullable and left out when null, so one call serves signed-in and
     * guest carts.
     */
    @POST("/promocodes")
    suspend fun checkPromoCode(
        @Header("Authorization") token: String?,
        @Header("X-Onliner-Cart") detachedCartId: String?,
        @Body promocode: PromoCode
    ): Response<ResponseBody>

    /**
     * The promocode id goes into the path, with the same optional token and cart headers as
     * checkPromoCode.
     */
    @DELETE("/promocodes/{promocodeId}")
    suspend fun deletePromocode(
        @Header("Authorization") token: String?,
        @Header("X-Onliner-Cart") cart: String?,
        @Path("promocodeId") promocode: Long
    ): Response<ResponseBody>

    @PATCH("checkout-flow-state")
    suspend fun updateCheckoutFlowState(
        @Header("Authorization") accessToken: String,
        @Body request: CheckoutFlowStateModel
    ): CheckoutFlowStateModel

    /**
     * Same binding as CartApi: the detachedCartId segment comes from cardId, and a null stateId
     * omits the query.
     */
    @PATCH("/{detachedCartId}/detached-checkout-flow-state")
    suspend fun updateGuestCheckoutFlowState(
        @Path("detachedCartId") cardId: String,
        @Query("detached_state_id") stateId: String?,
        @Body request: CheckoutFlowStateModel
    ): CheckoutFlowStateModel

    @GET("checkout-flow-state")
    suspend fun loadCheckoutState(@Header("Authorization") accessToken: String): CheckoutFlowStateModel

    /**
     * Together with deleteGuestCheckoutFlowState, these are relative paths, so they resolve under
     * the base URL path.
     */
    @DELETE("checkout-flow-state")
    suspend fun deleteCheckoutFlowState(@Header("Authorization") accessToken: String): Response<ResponseBody>

    @DELETE("detached-checkout-flow-state")
    suspend fun deleteGuestCheckoutFlowState(@Query("detached_state_id") stateId: String): Response<ResponseBody>


    /**
     * Same fixed X-API-VERSION: 2 header and empty body as CartApi.createOrder, but it resumes
     * with the parsed CartOrder.
     */
    @POST("/orders")
    @Headers("X-API-VERSION: 2")
    suspend fun createOrder(
        @Header("Authorization") accessToken: String
    ): CartOrder

    /**
     * Suspend counterpart of CartApi.createPosition, with the same path and body.
     */
    @POST("/positions")
    suspend fun createPositionNew(
        @Header("Authorization") accessToken: String,
        @Body position: CartPositionRequest
    ): CartPosition

    @POST("/fake_deliveries")
    suspend fun setFakeDelivery(
        @Header("Authorization") accessToken: String,
        @Body request: FakeDelivery
    ): Response<ResponseBody>

    /**
     * Has no Authorization header; the order id in the path and the SupportMessage body are all
     * that is sent.
     */
    @POST("/prime/orders/{orderId}/support-request")
    suspend fun sendMitaVikMessage(
        @Path("orderId") order: String,
        @Body message: SupportMessage
    ): Response<ResponseBody>

    // Корзина

    //////////////////////////////////////////
    // Корзина
    //////////////////////////////////////////
    @POST("/detached-cart/{cartId}/add")
    suspend fun addItemToDetachedCart(
        @Path("cartId") cartId: String,
        @Body item: CartPositionRequest
    ): DetachedCartResponse

    /**
     * Adding the first item uses a path with no cart id, whereas addItemToDetachedCart needs one
     * in the path.
     */
    @POST("/detached-cart/add")
    suspend fun addFirstItemToDetachedCart(@Body item: CartPositionRequest): DetachedCartResponse

    /**
     * The bare ByPartsUrl return means an error status throws rather than being returned.
     */
    @POST("/orders/{orderKey}/init-by-parts")
    suspend fun initByParts(
        @Header("Authorization") accessToken: String,
        @Path("orderKey") orderKey: String?
    ): ByPartsUrl
}
