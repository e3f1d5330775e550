/*
 * Wraps the cart calls of CartApi in RxJava Single and Observable streams for signed-in users,
 * guests and a detached cart kept on the device. Signed-in calls turn the access token into a
 * header value through BackendAuthenticatorInterceptor.formatAuthorization. Guest and
 * detached-cart calls identify the cart or order by a cart id, state id or encrypted order key
 * instead. Most streams pass errors through transformError with one of three injected
 * transformers, and responses that carry no useful body are reduced to true or to an
 * HttpException. Detached-cart calls share CartStorage: a 404 clears the stored cart, and each
 * successful add raises a stored item count.
 */
package by.dorrinix.catalog.core.backend.model.cart

import by.dorrinix.authentication.core.backend.HttpErrorTransformer
import by.dorrinix.authentication.core.backend.InternetErrorMapperRx
import by.dorrinix.catalog.core.backend.api.CartApi
import by.dorrinix.catalog.core.backend.entity.cart.CartOrder
import by.dorrinix.catalog.core.backend.entity.cart.CartOrderPatch
import by.dorrinix.catalog.core.backend.entity.cart.CartOrdersResult
import by.dorrinix.catalog.core.backend.entity.cart.CartPosition
import by.dorrinix.catalog.core.backend.entity.cart.CartGroupPosition
import by.dorrinix.catalog.core.backend.entity.cart.CartPositionGroups
import by.dorrinix.catalog.core.backend.entity.cart.CartPositionRequest
import by.dorrinix.catalog.core.backend.entity.cart.CartSummary
import by.dorrinix.catalog.core.backend.entity.cart.DeliveryInfo
import by.dorrinix.catalog.core.backend.entity.cart.DeliveryInfoPositionsRequest
import by.dorrinix.catalog.core.backend.entity.cart.DeliveryInfoRequest
import by.dorrinix.catalog.core.backend.entity.cart.DeliveryPrimeInfo
import by.dorrinix.catalog.core.backend.entity.cart.DeliveryPrimeInfoRequest
import by.dorrinix.catalog.core.backend.entity.cart.DeliveryTown
import by.dorrinix.catalog.core.backend.entity.cart.DeliveryTownRequest
import by.dorrinix.catalog.core.backend.entity.cart.DetachedCartResponse
import by.dorrinix.catalog.core.backend.entity.cart.FakeDelivery
import by.dorrinix.catalog.core.backend.entity.cart.MergeProductRequest
import by.dorrinix.catalog.core.backend.entity.cart.MergeProducts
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
import by.dorrinix.catalog.core.backend.entity.delivery.DeliveryType
import by.dorrinix.catalog.core.backend.entity.order.guest.GuestCodeBody
import by.dorrinix.catalog.core.backend.entity.order.guest.GuestPhoneAttempts
import by.dorrinix.catalog.core.backend.entity.order.guest.GuestPhoneBody
import by.dorrinix.catalog.core.backend.entity.pickup_points.PointCoordinates
import by.dorrinix.catalog.core.backend.entity.prime.support.SupportContacts
import by.dorrinix.catalog.core.backend.entity.prime.support.SupportMessage
import by.dorrinix.catalog.core.backend.entity.user.UserAddress
import by.dorrinix.catalog.core.backend.error.CatalogErrorTransformer
import by.dorrinix.catalog.core.backend.error.DeliveryTownException
import by.dorrinix.catalog.core.backend.interceptor.BackendAuthenticatorInterceptor
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.storage.cart.CartStorage
import by.dorrinix.catalog.screen.cart_order_details.cancel.CancelReason
import by.dorrinix.catalog.screen.cart_order_details.cancel.UserCancelRequestModel
import by.dorrinix.catalog.screen.checkout.chechout_sync.CheckoutFlowStateModel
import by.dorrinix.catalog.screen.order_checkout.city.ExceptionTransformer

import io.reactivex.Observable
import io.reactivex.Single
import org.koin.java.KoinJavaComponent

import retrofit2.HttpException

/**
 * The three transformers split the calls. The catalog errorsTransformer serves most of them,
 * coreErrorTransformer serves the guest checkout, code and phone calls, and geoErrorTransformer
 * serves the signed-in checkout-state calls. cartStorage is the only local data this class writes:
 * the item count and the clearing of the detached cart.
 */
class CartModel(
    private val cartApi: CartApi,
    private val errorsTransformer: CatalogErrorTransformer,
    private val coreErrorTransformer: HttpErrorTransformer,
    private val geoErrorTransformer: ExceptionTransformer,
    private val cartStorage: CartStorage
) {

    /**
     * Clears the stored detached cart only for an HttpException with status 404, which is read as
     * the server no longer knowing that cart; every other error leaves storage as it is. Callers
     * run it first inside onErrorResumeNext, so storage is already cleared before they choose
     * between a fallback value and an error.
     */
    private fun handleDetachedCartNotFound(e: Throwable) {
        if (e is HttpException && e.code() == 404) {
            cartStorage.clearCart()
        }
    }

    /**
     * Values for the include argument of cartApi.getOrder: comma-separated names of the related
     * parts to put in the order response.
     */
    object Include {
        /**
         * Used by getOrder.
         */
        const val ORDER_FULL = "shop,positions,status_change_log,qr_code,action_log,checkpoint"
        /**
         * Used by getShortOrder, which asks for the shop only.
         */
        const val ORDER_SHORT = "shop"
    }

    /**
     * Creates the detached cart on the server with its first item. The count is read from the
     * prefs key "count" (0 when absent) and saved plus one only after the request succeeds, so a
     * stored 3 becomes 4. A failure leaves the count untouched and maps the error through
     * errorsTransformer.
     */
    fun addFirstItemToDetachedCart(item: CartPositionRequest): Single<DetachedCartResponse> {
        val addPositionRequest = cartApi.addFirstItemToDetachedCart(item)
        val addPositionWithCount = addPositionRequest.doOnSuccess {
            cartStorage.saveCount(cartStorage.prefs.getInt("count", 0) + 1)
        }
        return addPositionWithCount.transformError(errorsTransformer)
    }

    /**
     * Adds an item to an existing detached cart and counts it on success, in the same way as
     * addFirstItemToDetachedCart.
     */
    fun addItemToDetachedCart(cartId: String, item: CartPositionRequest): Single<DetachedCartResponse> {
        val addPositionRequest = cartApi.addItemToDetachedCart(cartId, item)
        val result = addPositionRequest.doOnSuccess {
            cartStorage.saveCount(cartStorage.prefs.getInt("count", 0) + 1)
        }
        // On a 404 the stored cart is cleared and the item goes into a new cart through
        // addFirstItemToDetachedCart. That call's own success raises the count once, so a
        // recovered add still counts one item. Any other HttpException or non-HTTP error is mapped
        // through errorsTransformer.
        return result.onErrorResumeNext {
            handleDetachedCartNotFound(it)
            if (it is HttpException) {
                if (it.code() == 404) {
                    // the detached cart is gone: start a new one with this item
                    addFirstItemToDetachedCart(item)
                } else Single.error(errorsTransformer.transformException(it))
            } else Single.error(errorsTransformer.transformException(it))
        }
    }

    /**
     * Adds one offer of a product to the signed-in user's cart. A null productKey is sent as an
     * empty string.
     */
    fun addProductOfferToCart(
        accessToken: String,
        shopId: Long,
        productId: Long,
        productKey: String?,
        offerId: String
    ): Single<CartPosition> {
        return cartApi.createPositionNew(
            BackendAuthenticatorInterceptor.formatAuthorization(accessToken),
            CartPositionRequest(shopId, productId, productKey ?: "", offerId)
        ).transformError(errorsTransformer)
    }

    /**
     * Cancels an order through the alternative-reason endpoint and yields true for a 2xx response.
     * transformError comes before map, so it maps only request failures. A non-success response is
     * wrapped in HttpException and mapped through errorsTransformer by hand inside map.
     */
    fun alternateCancelOrder(accessToken: String, orderKey: String, reason: CartOrderPatch): Single<Boolean> {
        return cartApi.sendAlternativeCancelReason(BackendAuthenticatorInterceptor.formatAuthorization(accessToken), orderKey, reason)
            .transformError(errorsTransformer)
            .map { response ->
                if (response.isSuccessful) {
                    true
                } else {
                    throw errorsTransformer.transformException(HttpException(response))
                }
            }
    }

    /**
     * Sends card authorization data for the order and passes the response on as it arrives, with
     * errors mapped through errorsTransformer.
     */
    fun authorizationCreditCard(
        accessToken: String,
        orderKey: String,
        authCreditCardBody: AuthCreditCardBody
    ): Observable<UpdateCreditCardResponse> {
        return cartApi.authorizations(BackendAuthenticatorInterceptor.formatAuthorization(accessToken), orderKey, authCreditCardBody)
            .transformError(errorsTransformer)
    }

    /**
     * Cancels an order placed without sign-in, identified by its encrypted key alone. flatMap
     * turns a non-success response into HttpException before transformError runs, so transport
     * errors and error statuses both reach the caller mapped by errorsTransformer.
     */
    fun cancelDetachedOrder(encryptedKey: String, cancelReason: UserCancelRequestModel?): Observable<Boolean> {
        return cartApi.cancelDetachedOrder(encryptedKey, CartOrderPatch(cancelReason))
            .flatMap { if (it.isSuccessful) Observable.just(true) else Observable.error(HttpException(it)) }
            .transformError(errorsTransformer)
    }

    /**
     * Same flow as cancelDetachedOrder, against the alternative cancel endpoint.
     */
    fun cancelDetachedOrderAlternative(encryptedOrderId: String, cancelReason: UserCancelRequestModel?): Observable<Boolean> {
        return cartApi.cancelDetachedOrderAlternative(encryptedOrderId, CartOrderPatch(cancelReason))
            .flatMap { if (it.isSuccessful) Observable.just(true) else Observable.error(HttpException(it)) }
            .transformError(errorsTransformer)
    }

    /**
     * Same success-to-true flow, with no cancel reason sent.
     */
    fun cancelDetachedOrderFakeDelivery(encryptedOrderId: String): Observable<Boolean> {
        return cartApi.cancelDetachedOrderFakeDelivery(encryptedOrderId)
            .flatMap { if (it.isSuccessful) Observable.just(true) else Observable.error(HttpException(it)) }
            .transformError(errorsTransformer)
    }

    /**
     * orderKey may be null and is passed to the API unchanged; error handling matches
     * alternateCancelOrder.
     */
    fun cancelOrder(accessToken: String, orderKey: String?, reason: CartOrderPatch): Single<Boolean> {
        return cartApi.cancelOrder(BackendAuthenticatorInterceptor.formatAuthorization(accessToken), orderKey, reason)
            .transformError(errorsTransformer)
            .map { response ->
                if (response.isSuccessful) {
                    true
                } else {
                    throw errorsTransformer.transformException(HttpException(response))
                }
            }
    }

    /**
     * Sets the quantity of one position in the signed-in cart; the stream carries the list of
     * positions the API returns.
     */
    fun changeProductQuantity(
        accessToken: String,
        productId: Long,
        shopId: Long,
        positionId: String,
        quantity: Int
    ): Observable<List<CartPosition>> {
        return cartApi.changeProductQuantity(
            BackendAuthenticatorInterceptor.formatAuthorization(accessToken),
            ProductsQuantityRequest.create(productId, shopId, positionId, quantity)
        ).transformError(errorsTransformer)
    }

    /**
     * Sets a quantity in the detached cart. A 404 clears the stored cart and completes with
     * DetachedCartResponse(null) instead of failing, so callers must accept that empty response.
     * Other errors are mapped through errorsTransformer. The stored count is not changed here.
     */
    fun changeQuantityDetachedCart(cartId: String, productId: Long, shopId: Long, positionId: String, quantity: Int): Single<DetachedCartResponse> {
        return cartApi.changeQuantityDetachedCart(cartId, ProductsQuantityRequest.create(productId, shopId, positionId, quantity))
            .onErrorResumeNext {
                handleDetachedCartNotFound(it)
                if (it is HttpException) {
                    if (it.code() == 404) Single.just(DetachedCartResponse(null)) else Single.error(errorsTransformer.transformException(it))
                } else Single.error(errorsTransformer.transformException(it))
            }
    }

    /**
     * userAddress.id!! is evaluated while the request is built, so an address without an id throws
     * NullPointerException from this call itself, before any stream exists. A non-success status
     * becomes an HttpException ahead of transformError.
     */
    fun changeUserAddress(accessToken: String, userId: String, userAddress: UserAddress): Observable<Boolean> {
        return cartApi.changeUserAddress(BackendAuthenticatorInterceptor.formatAuthorization(accessToken), userId, userAddress.id!!, userAddress)
            .flatMap { if (it.isSuccessful) Observable.just(true) else Observable.error(HttpException(it)) }
            .transformError(errorsTransformer)
    }

    fun tellenixBalance(accessToken: String): Single<TelleNixBalanceInfo> {
        return cartApi.tellenixBalance(BackendAuthenticatorInterceptor.formatAuthorization(accessToken)).transformError(errorsTransformer)
    }

    /**
     * Confirms the guest code for a checkout state. Here map runs before transformError, so the
     * HttpException thrown for a non-success response is mapped through coreErrorTransformer, just
     * like network errors.
     */
    fun confirmGuestCode(stateId: String, code: String): Single<Boolean> {
        return cartApi.confirmGuestCode(stateId, GuestCodeBody(code)).map { response ->
            if (response.isSuccessful) {
                true
            } else {
                throw HttpException(response)
            }
        }.transformError(coreErrorTransformer)
    }

    /**
     * Creates a guest order from the cart and state ids. The signed-in variant below calls the
     * cartApi.createOrder overload that takes only the authorization header.
     */
    fun createGuestOrder(cartId: String, stateId: String): Observable<CartOrder> {
        return cartApi.createOrder(cartId, stateId).transformError(errorsTransformer)
    }

    fun createOrder(accessToken: String): Observable<CartOrder> {
        return cartApi.createOrder(BackendAuthenticatorInterceptor.formatAuthorization(accessToken)).transformError(errorsTransformer)
    }

    /**
     * Calls the same endpoint as createOrder but applies no error transformer, so subscribers see
     * whatever error cartApi emits, unmapped.
     */
    fun createPrimeOrder(accessToken: String): Observable<CartOrder> {
        return cartApi.createOrder(BackendAuthenticatorInterceptor.formatAuthorization(accessToken))
    }

    /**
     * Yields true for a 2xx response. An error status becomes an HttpException before
     * errorsTransformer maps it.
     */
    fun createUserAddress(accessToken: String, userId: String, userAddress: UserAddress): Single<Boolean> {
        return cartApi.createUserAddress(BackendAuthenticatorInterceptor.formatAuthorization(accessToken), userId, userAddress)
            .flatMap {
                if (it.isSuccessful) {
                    Single.just(true)
                } else {
                    Single.error(HttpException(it))
                }
            }.transformError(errorsTransformer)
    }

    /**
     * geoErrorTransformer maps only failures of the request itself. transformError comes before
     * map, so a non-success response is thrown from map as an unmapped HttpException.
     */
    fun deleteCheckoutState(accessToken: String): Observable<Boolean> {
        return cartApi.deleteCheckoutFlowState(BackendAuthenticatorInterceptor.formatAuthorization(accessToken)).transformError(geoErrorTransformer)
            .map { response ->
                if (response.isSuccessful) {
                    true
                } else {
                    throw HttpException(response)
                }
            }
    }

    /**
     * Removes a position from the detached cart. flatMap turns an error status into an
     * HttpException first, so a 404 response also lands in onErrorResumeNext. There the stored
     * cart is cleared and the stream still yields true, treating the delete as done.
     */
    fun deleteDetachedCartItems(cartId: String, productId: Long, shopId: Long, positionId: String): Observable<Boolean> {
        return cartApi.deleteDetachedCartItems(cartId, ProductsRemoveRequest.create(productId, shopId, positionId))
            .flatMap { if (it.isSuccessful) Observable.just(true) else Observable.error(HttpException(it)) }
            .onErrorResumeNext { it: Throwable ->
                handleDetachedCartNotFound(it)
                if (it is HttpException) {
                    if (it.code() == 404) Observable.just(true)
                    else Observable.error(errorsTransformer.transformException(it))
                } else Observable.error(errorsTransformer.transformException(it))
            }
    }

    /**
     * Request failures are mapped through coreErrorTransformer. A non-success response is mapped
     * through errorsTransformer inside map, because that map runs after transformError.
     */
    fun deleteGuestCheckoutState(stateId: String): Observable<Boolean> {
        return cartApi.deleteGuestCheckoutFlowState(stateId).transformError(coreErrorTransformer)
            .map { response ->
                if (response.isSuccessful) {
                    true
                } else {
                    throw errorsTransformer.transformException(HttpException(response))
                }
            }
    }

    /**
     * map runs before transformError, so error statuses and network failures both go through
     * coreErrorTransformer.
     */
    fun deleteGuestPhone(stateId: String): Single<Boolean> {
        return cartApi.deleteGuestPhone(stateId).map { response ->
            if (response.isSuccessful) {
                true
            } else {
                throw HttpException(response)
            }
        }.transformError(coreErrorTransformer)
    }

    /**
     * Deletes a position from the signed-in cart. Because transformError comes first, a
     * non-success response is mapped through errorsTransformer by hand inside map.
     */
    fun deleteProduct(accessToken: String, productId: Long, shopId: Long, positionId: String): Single<Boolean> {
        return cartApi.deleteProduct(BackendAuthenticatorInterceptor.formatAuthorization(accessToken), ProductsRemoveRequest.create(productId, shopId, positionId))
            .transformError(errorsTransformer)
            .map { response ->
                if (response.isSuccessful) true else throw errorsTransformer.transformException(HttpException(response))
            }
    }

    /**
     * Deletes an address by its id. An error status becomes an HttpException before
     * errorsTransformer maps it.
     */
    fun deleteUserAddress(accessToken: String, userId: String, addressId: Long): Observable<Boolean> {
        return cartApi.deleteAddress(BackendAuthenticatorInterceptor.formatAuthorization(accessToken), userId, addressId)
            .flatMap {
                if (it.isSuccessful) {
                    Observable.just(true)
                } else {
                    Observable.error(HttpException(it))
                }
            }.transformError(errorsTransformer)
    }

    /**
     * Marks the order given by orderKey for fake delivery and yields true on 2xx. Any other status
     * is mapped through errorsTransformer inside map.
     */
    fun fakeDelivery(accessToken: String, orderKey: String?): Single<Boolean> {
        return cartApi.setFakeDelivery(BackendAuthenticatorInterceptor.formatAuthorization(accessToken), FakeDelivery(orderKey))
            .transformError(errorsTransformer)
            .map { response ->
                if (response.isSuccessful) true else throw errorsTransformer.transformException(HttpException(response))
            }
    }

    fun getActionLog(accessToken: String, orderKey: String?): Observable<List<CartOrderActionLogNew>> {
        return cartApi.getStatusChangeLog(BackendAuthenticatorInterceptor.formatAuthorization(accessToken), orderKey)
            .transformError(errorsTransformer)
    }

    fun getCartOrderCancelReasons(): Single<List<CancelReason>> {
        return cartApi.getCartOrderCancelReasons().transformError(errorsTransformer)
    }

    fun getCartPrimeOrderCancelReasons(): Single<List<CancelReason>> {
        return cartApi.getCartPrimeOrderCancelReasons().transformError(errorsTransformer)
    }

    fun getCartSummary(userId: Long?): Single<CartSummary> {
        return cartApi.getSummaryNew(userId).transformError(errorsTransformer)
    }

    /**
     * Wraps the town ids and positions into one DeliveryInfoRequest for the courier delivery
     * quote.
     */
    fun getCourierDeliveryInfo(townId: List<Int>, positions: List<DeliveryInfoPositionsRequest>): Observable<DeliveryInfo> {
        return cartApi.courierDeliveryInfo(DeliveryInfoRequest(townId, positions))
            .transformError(errorsTransformer)
    }

    /**
     * Unlike the other calls, errors go through InternetErrorMapperRx in onErrorResumeNext instead
     * of transformError, so catalog error mapping is not applied.
     */
    fun getCourierPrimeDeliveryInfo(
        positions: List<DeliveryInfoPositionsRequest>,
        coordinates: Map<String, PointCoordinates>
    ): Observable<DeliveryPrimeInfo> {
        return cartApi.courierPrimeDeliveryInfo(DeliveryPrimeInfoRequest(positions, coordinates))
            .onErrorResumeNext(InternetErrorMapperRx)
    }

    /**
     * Reads the delivery town from the response body. A null body makes body()!! throw
     * NullPointerException, which becomes DeliveryTownException; this happens for an empty 2xx
     * body and for an error status, since Retrofit leaves body() null on errors. Other errors pass
     * through unchanged, and both kinds then reach transformError.
     */
    fun getDeliveryTown(accessToken: String): Single<DeliveryTown> {
        return cartApi.getDeliveryTown(BackendAuthenticatorInterceptor.formatAuthorization(accessToken))
            .map { it.body()!! }
            .onErrorResumeNext { throwable ->
                if (throwable is NullPointerException)  Single.error(DeliveryTownException())
                else Single.error(throwable)
            }
            .transformError(errorsTransformer)
    }

    /**
     * Loads the detached cart, optionally for one town. A 404 clears the stored cart and yields an
     * empty CartPositionGroups, so the caller receives an empty cart rather than an error.
     */
    fun getDetachedCart(cartId: String, geoTownId: Int? = null): Observable<CartPositionGroups> {
        return cartApi.getDetachedCart(cartId, geoTownId)
            .onErrorResumeNext { it: Throwable ->
                handleDetachedCartNotFound(it)
                if (it is HttpException) {
                    if (it.code() == 404) Observable.just(CartPositionGroups())
                    else Observable.error(errorsTransformer.transformException(it))
                } else Observable.error(errorsTransformer.transformException(it))
            }
    }

    /**
     * Guest reads identify the order by orderKey alone and send no authorization.
     */
    fun getGuestActionLog(orderKey: String?): Observable<List<CartOrderActionLogNew>> {
        return cartApi.getGuestStatusChangeLog(orderKey)
            .transformError(errorsTransformer)
    }

    fun getGuestOrder(orderKey: String?): Observable<CartOrder> {
        return cartApi.getGuestOrder(orderKey)
            .transformError(errorsTransformer)
    }

    /**
     * Sends the type value of deliveryType along with the token.
     */
    fun getLastOrder(accessToken: String, deliveryType: DeliveryType): Observable<CartOrdersResult> {
        return cartApi.getLastOrder(BackendAuthenticatorInterceptor.formatAuthorization(accessToken), deliveryType.type)
            .transformError(errorsTransformer)
    }

    /**
     * Same endpoint as getShortOrder, but with Include.ORDER_FULL.
     */
    fun getOrder(accessToken: String, orderKey: String?): Observable<CartOrder> {
        return cartApi.getOrder(BackendAuthenticatorInterceptor.formatAuthorization(accessToken), orderKey, include = Include.ORDER_FULL)
            .transformError(errorsTransformer)
    }

    fun getOrders(accessToken: String, page: Int, limit: Int): Observable<CartOrdersResult> {
        return cartApi.getOrders(BackendAuthenticatorInterceptor.formatAuthorization(accessToken), page, limit)
            .transformError(errorsTransformer)
    }

    fun getPickupDeliveryInfo(positions: List<DeliveryInfoPositionsRequest>): Observable<PickupDeliveryInfo> {
        return cartApi.pickupDeliveryInfo(PickupDeliveryInfoRequest(positions))
            .transformError(errorsTransformer)
    }

    /**
     * The positions of the signed-in user's cart, or else of the cart kept on this device (the
     * detached cart), read at once; none when there is no such cart. Callers run it off the main thread.
     */
    fun realCartPositions(): List<CartGroupPosition> {
        // AccountModel is looked up through Koin at call time rather than injected, so it must be
        // registered before this runs.
        val account = KoinJavaComponent.get<AccountModel>(AccountModel::class.java)
        // For a signed-in user this blocks on the token and then on the short position list. It
        // keeps only the id, positionId and quantity of each position, and an error in either
        // stream is thrown from blockingFirst.
        if (account.isAccountAvailable()) return getPositionsShort(account.accessTokenOrError().blockingFirst()).blockingFirst()
            .map { CartGroupPosition(it.id, positionId = it.positionId, quantity = it.quantity) }
        val cartId = cartStorage.getDetachedCartId()
        // Without an account, an empty stored cart id means no detached cart exists, and no
        // request is made.
        if (cartId.isEmpty()) return emptyList()
        // Goes through getDetachedCart, so a 404 clears the stored id and gives an empty list;
        // null groups or positions count as empty. The positions of all groups are joined into one
        // list in group order.
        return getDetachedCart(cartId).blockingFirst().groups.orEmpty().flatMap { it.positions.orEmpty() }
    }

    /**
     * geoTownId is required here, unlike in getDetachedCart.
     */
    fun getPositions(accessToken: String, geoTownId: Int): Observable<CartPositionGroups> {
        return cartApi.getPositionsNew(BackendAuthenticatorInterceptor.formatAuthorization(accessToken), geoTownId)
            .transformError(errorsTransformer)
    }

    fun getPositionsShort(accessToken: String): Observable<List<CartPosition>> {
        return cartApi.getPositionsShort(BackendAuthenticatorInterceptor.formatAuthorization(accessToken))
            .transformError(errorsTransformer)
    }

    fun getShortOrder(accessToken: String, orderKey: String?): Observable<CartOrder> {
        return cartApi.getOrder(BackendAuthenticatorInterceptor.formatAuthorization(accessToken), orderKey, include = Include.ORDER_SHORT)
            .transformError(errorsTransformer)
    }

    fun getUserAddresses(accessToken: String, userId: String): Observable<List<UserAddress>> {
        return cartApi.getUserAddresses(BackendAuthenticatorInterceptor.formatAuthorization(accessToken), userId)
            .transformError(errorsTransformer)
    }

    fun initByParts(accessToken: String, orderKey: String?): Single<ByPartsUrl> {
        return cartApi.initByParts(BackendAuthenticatorInterceptor.formatAuthorization(accessToken), orderKey).transformError(errorsTransformer)
    }

    /**
     * Checkout-state calls for the signed-in user map errors through geoErrorTransformer.
     */
    fun loadCheckoutState(accessToken: String): Observable<CheckoutFlowStateModel> {
        return cartApi.loadCheckoutState(BackendAuthenticatorInterceptor.formatAuthorization(accessToken)).transformError(geoErrorTransformer)
    }

    /**
     * Loads guest checkout state by cardId and maps errors through coreErrorTransformer.
     */
    fun loadGuestCheckoutState(cardId: String): Observable<CheckoutFlowStateModel> {
        return cartApi.loadGuestCheckoutState(cardId).transformError(coreErrorTransformer)
    }

    /**
     * Copies each MergeProducts into a MergeProductRequest field by field and sends them all in
     * one request. An empty list yields true at once, without a request. authToken goes to the API
     * as given, not through formatAuthorization like the other signed-in calls. A non-success
     * status becomes an HttpException before errorsTransformer.
     */
    fun mergeCart(authToken: String, list: List<MergeProducts>): Observable<Boolean> {
        val mergeItems = list.map { MergeProductRequest(it.productId, it.shopId, it.positionId, it.productKey, it.quantity) }
        if (mergeItems.isEmpty()) {
            return Observable.just(true)
        }
        return cartApi.mergeCart(authToken, MergeProductsRequest(mergeItems))
            .flatMap { if (it.isSuccessful) Observable.just(true) else Observable.error(HttpException(it)) }
            .transformError(errorsTransformer)
    }

    /**
     * Sets the delivery town. A non-success response is thrown as an HttpException from map after
     * transformError, so it reaches the caller unmapped.
     */
    fun putDeliveryTown(accessToken: String, townId: Int): Single<Boolean> {
        return cartApi.putDeliveryTown(BackendAuthenticatorInterceptor.formatAuthorization(accessToken), DeliveryTownRequest(townId))
            .transformError(errorsTransformer)
            .map { response ->
                if (response.isSuccessful) true else throw HttpException(response)
            }
    }

    /**
     * Same response handling as putDeliveryTown.
     */
    fun removeOrders(accessToken: String): Observable<Boolean> {
        return cartApi.removeOrders(BackendAuthenticatorInterceptor.formatAuthorization(accessToken)).transformError(errorsTransformer)
            .map { response ->
                if (response.isSuccessful) {
                    true
                } else {
                    throw HttpException(response)
                }
            }
    }

    /**
     * Rebuilds the checkout state from an existing order key, with errors mapped through
     * errorsTransformer rather than geoErrorTransformer.
     */
    fun restoreCheckoutState(accessToken: String, orderKey: String): Observable<CheckoutFlowStateModel> {
        return cartApi.restoreCheckoutFlowState(BackendAuthenticatorInterceptor.formatAuthorization(accessToken), orderKey)
            .transformError(errorsTransformer)
    }

    /**
     * Sends a support message with the email as its only contact. It yields true on 2xx; otherwise
     * the stream fails with an HttpException mapped through errorsTransformer.
     */
    fun sendMitaVikMessage(orderKey: String, email: String, message: String): Observable<Boolean> {
        return cartApi.sendMitaVikMessage(orderKey, SupportMessage(message, SupportContacts(email)))
            .flatMap {
                if (it.isSuccessful) Observable.just(true)
                else Observable.error(HttpException(it))
            }.transformError(errorsTransformer)
    }

    /**
     * Sends the whole state model and emits the state the API returns.
     */
    fun updateCheckoutState(accessToken: String, checkoutFlowStateModel: CheckoutFlowStateModel): Observable<CheckoutFlowStateModel> {
        return cartApi.updateCheckoutFlowState(BackendAuthenticatorInterceptor.formatAuthorization(accessToken), checkoutFlowStateModel).transformError(geoErrorTransformer)
    }

    /**
     * stateId may be null and is passed to the API unchanged.
     */
    fun updateGuestCheckoutState(cartId: String, stateId: String?, checkoutFlowStateModel: CheckoutFlowStateModel): Observable<CheckoutFlowStateModel> {
        return cartApi.updateGuestCheckoutFlowState(cartId, stateId, checkoutFlowStateModel).transformError(coreErrorTransformer)
    }

    /**
     * Builds NewCreditCardBody from paymentType, cardId and verificationValue in that order;
     * verificationValue may be null.
     */
    fun updateOrderCreditCard(accessToken: String, orderKey: String?, cardId: String, verificationValue: String?, paymentType: String): Observable<UpdateCreditCardResponse> {
        return cartApi.updateOrderCreditCard(BackendAuthenticatorInterceptor.formatAuthorization(accessToken), orderKey, NewCreditCardBody(paymentType, cardId, verificationValue))
            .transformError(errorsTransformer)
    }

    /**
     * Submits the guest phone for a checkout state and emits the GuestPhoneAttempts the API
     * returns, with errors mapped through coreErrorTransformer.
     */
    fun validateGuestPhone(stateId: String, phone: String?): Single<GuestPhoneAttempts> {
        return cartApi.validateGuestPhone(stateId, GuestPhoneBody(phone)).transformError(coreErrorTransformer)
    }
}
