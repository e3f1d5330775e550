/*
 * Wraps cart API calls as cold flows that each emit one response and pass every failure through
 * the error transformer. Detached carts are addressed by a cart id. There, a 404 clears local cart
 * storage and then either starts a new cart or yields an empty one. Account carts are addressed by
 * a formatted access token. Successful adds to a detached cart raise a locally stored item count,
 * and no request runs until a flow is collected.
 */
package by.dorrinix.catalog.core.backend.model.cart

import by.dorrinix.catalog.core.backend.api.CartApiCoroutines
import by.dorrinix.catalog.core.backend.entity.cart.CartPosition
import by.dorrinix.catalog.core.backend.entity.cart.CartPositionGroups
import by.dorrinix.catalog.core.backend.entity.cart.CartPositionRequest
import by.dorrinix.catalog.core.backend.entity.cart.DetachedCartResponse
import by.dorrinix.catalog.core.backend.error.CatalogErrorTransformer
import by.dorrinix.catalog.core.backend.interceptor.BackendAuthenticatorInterceptor
import by.dorrinix.catalog.core.storage.cart.CartStorage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import retrofit2.HttpException

class CartModelCoroutines(
    private val cartApi: CartApiCoroutines,
    private val errorsTransformer: CatalogErrorTransformer,
    private val cartStorage: CartStorage
) {

    /**
     * Any 404 is taken to mean the detached cart no longer exists on the server, so the local cart
     * is cleared; other errors leave storage untouched.
     */
    private fun handleDetachedCartNotFound(e: Throwable) {
        if (e is HttpException && e.code() == 404) {
            cartStorage.clearCart()
        }
    }

    /**
     * The count update sits in map, so it runs only after the API call returns a response; a
     * failed call never changes the count.
     */
    suspend fun addFirstItemToDetachedCart(item: CartPositionRequest): Flow<DetachedCartResponse> =
        flow { emit(cartApi.addFirstItemToDetachedCart(item)) }
            .map {
                // increments the locally stored cart item count
                cartStorage.saveCount(cartStorage.prefs.getInt("count", 0) + 1)
                // The response passes through unchanged. If the stored count is 2, it becomes 3;
                // if no count is stored yet, it starts from 0, so the first add stores 1.
                it
            }
            .catch { e -> throw errorsTransformer.transformException(e) }

    suspend fun addItemToDetachedCart(
        cartId: String,
        item: CartPositionRequest
    ): Flow<DetachedCartResponse> =
        flow { emit(cartApi.addItemToDetachedCart(cartId, item)) }
            .map {
                // increments the locally stored cart item count
                cartStorage.saveCount(cartStorage.prefs.getInt("count", 0) + 1)
                it
            }
            .catch { e ->
                handleDetachedCartNotFound(e)
                if (e is HttpException) {
                    when (e.code()) {
                        404 -> {
                            // Storage is already cleared, so the item is re-added to a new
                            // detached cart and that flow's result is emitted instead. Its own
                            // count increment and its own catch apply.
                            emitAll(addFirstItemToDetachedCart(item))
                        }
                        else -> {
                            throw errorsTransformer.transformException(e)
                        }
                    }
                } else {
                    throw errorsTransformer.transformException(e)
                }
            }

    suspend fun addProductOfferToCart(
        accessToken: String,
        shopId: Long,
        productId: Long,
        productKey: String?,
        offerId: String
    ): Flow<CartPosition> {
        // The token is formatted when the function is called, not when the flow is collected; only
        // the API call is deferred.
        val token = BackendAuthenticatorInterceptor.formatAuthorization(accessToken)
        // A null productKey is sent as an empty string.
        val request = CartPositionRequest(shopId, productId, productKey ?: "", offerId)
        return flow { emit(cartApi.createPositionNew(token, request)) }
            .catch { e -> throw errorsTransformer.transformException(e) }
    }

    suspend fun getDetachedCart(cartId: String, geoTownId: Int): Flow<CartPositionGroups> =
        flow { emit(cartApi.getDetachedCart(cartId, geoTownId)) }
            .catch { e ->
                handleDetachedCartNotFound(e)
                if (e is HttpException) {
                    when (e.code()) {
                        // A missing detached cart is reported as a default, empty-constructed
                        // group object rather than as an error.
                        404 -> emit(CartPositionGroups())
                        else -> throw errorsTransformer.transformException(e)
                    }
                } else {
                    throw errorsTransformer.transformException(e)
                }
            }

    suspend fun getPositions(accessToken: String, geoTownId: Int): Flow<CartPositionGroups> {
        val token = BackendAuthenticatorInterceptor.formatAuthorization(accessToken)
        return flow { emit(cartApi.getPositionsNew(token, geoTownId)) }
            .catch { e -> throw errorsTransformer.transformException(e) }
    }

    suspend fun getPositionsShort(accessToken: String): Flow<List<CartPosition>> {
        val token = BackendAuthenticatorInterceptor.formatAuthorization(accessToken)
        // Unlike getPositions, this call takes no town id and returns a flat list of positions.
        return flow { emit(cartApi.getPositionsShort(token)) }
            .catch { e -> throw errorsTransformer.transformException(e) }
    }
}
