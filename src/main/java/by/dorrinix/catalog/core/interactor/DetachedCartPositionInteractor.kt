/*
 * Adds positions to a detached cart and reads one back, chaining each cart-model call into an Rx
 * mapping step. Both add methods build a CartPositionRequest, then wrap the returned Single in a
 * SingleFlatMap whose mapper is an IndexedCallbackAdapter. The read method sends cart position
 * groups through CartGroupsMapper, which calls back into this instance's cartStore.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.cart.CartPositionRequest
import by.dorrinix.catalog.core.backend.model.cart.CartModel
import io.reactivex.Observable
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import io.reactivex.internal.operators.single.SingleFlatMap
import app.cart.mapping.CartMapper

class DetachedCartPositionInteractor(
    val cart: CartModel,
    val cartStore: CartMapper
) {

    @Suppress("UNCHECKED_CAST")
    fun addFirstItemToDetachedCart(
        authToken: String?,
        productPosition: Long,
        promoPosition: Long,
        clientID: String?
    ): SingleFlatMap<*, *> {
        // A null auth token or clientID is replaced by an empty string before the request is built.
        val single = cart.addFirstItemToDetachedCart(CartPositionRequest(productPosition, promoPosition, authToken ?: "", clientID ?: ""))
        // The adapter is cast to a Function that returns a SingleSource. The wrapped mapper must
        // therefore return a Single, or the flatMap fails with a ClassCastException at runtime.
        return SingleFlatMap<Any?, Any?>(
            single,
            IndexedCallbackAdapter(DetachedCartMapper.instance as (Any?) -> Any?, 20) as Function<Any?, SingleSource<Any?>>
        )
    }

    @Suppress("UNCHECKED_CAST")
    fun addItemToDetachedCart(
        cartId: String,
        productPosition: Long,
        promoPosition: Long,
        authToken: String?,
        clientID: String?
    ): SingleFlatMap<*, *> {
        // Unlike the first-item call, this one targets an existing cart by its id. Null
        // credentials are still sent as empty strings.
        val single = cart.addItemToDetachedCart(
            cartId,
            CartPositionRequest(productPosition, promoPosition, authToken ?: "", clientID ?: "")
        )
        return SingleFlatMap<Any?, Any?>(
            single,
            IndexedCallbackAdapter(DetachedCartMapper2 as (Any?) -> Any?, 18) as Function<Any?, SingleSource<Any?>>
        )
    }

    @Suppress("UNCHECKED_CAST")
    fun getDetachedCart2(productPosition: Int, cartId: String): Observable<List<cart2.CartPositionEntity>> {
        return cart.getDetachedCart(cartId, productPosition)
            .map(IndexedCallbackAdapter(CartGroupsMapper(this), 19)) as Observable<List<cart2.CartPositionEntity>>
    }
}
