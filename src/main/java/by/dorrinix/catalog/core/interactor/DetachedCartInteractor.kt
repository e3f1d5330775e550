/*
 * Adds products to carts that are named by a cart id string and reads those carts back, with no
 * access token involved. Both add methods build a CartPositionRequest from their arguments, send
 * it through cartModel and reduce the response to a DetachedCart that holds only cartId.
 * addFirstItemToDetachedCart sends no cart id, while addItemToDetachedCart targets a given cartId.
 * getCartPositions loads a cart's grouped positions and maps them through cartPositionMapping.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.cart.CartPositionRequest
import by.dorrinix.catalog.core.backend.entity.cart.DetachedCart
import by.dorrinix.catalog.core.backend.model.cart.CartModel
import by.dorrinix.catalog.core.mapping.CartPositionMapping
import by.dorrinix.catalog.core.mapping.entity.cart.CartPositionEntity

import io.reactivex.Observable
import io.reactivex.Single

class DetachedCartInteractor(val cartModel: CartModel,
                             val cartPositionMapping: CartPositionMapping) {

    fun addFirstItemToDetachedCart(productId: Long, storeId: Long, cartCode: String?, offerId: String): Single<DetachedCart> {
        // storeId is sent as shopId and offerId as positionId. A null cartCode becomes an empty
        // productKey, so the request can always be built.
        val request = CartPositionRequest(
            productId = productId,
            shopId = storeId,
            productKey = cartCode ?: "",
            positionId = offerId
        )
        // This flatMap over Single.just acts as a plain map: the response shrinks to its cartId,
        // and any error from the model passes through untouched.
        return cartModel.addFirstItemToDetachedCart(request)
            .flatMap { detachedCartResponse ->
                val detachedCart =
                    DetachedCart(
                        cartId = detachedCartResponse.cartId
                    )
                Single.just(detachedCart)
            }
    }

    fun addItemToDetachedCart(cartId: String, productId: Long, storeId: Long, cartCode: String?, offerId: String): Single<DetachedCart> {
        val request = CartPositionRequest(
                productId = productId,
                shopId = storeId,
                productKey = cartCode ?: "",
                positionId = offerId)
        return cartModel.addItemToDetachedCart(cartId, request)
                .flatMap { detachedCartResponse ->
                    val detachedCart =
                            DetachedCart(
                                    cartId = detachedCartResponse.cartId
                            )
                    Single.just(detachedCart)
                }
    }

    /**
     * storeId is an Int here but a Long in both add methods.
     */
    fun getCartPositions(cartId: String, storeId: Int): Observable<List<CartPositionEntity>> =
            cartModel.getDetachedCart(cartId, storeId)
                    .map { cartPositionGroups ->
                        cartPositionMapping.mapGroups(cartPositionGroups)
                    }
}
