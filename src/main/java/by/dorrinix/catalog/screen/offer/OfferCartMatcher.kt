/*
 * Checks whether an offer sits in the detached cart and emits a copy of the offer with isInCart
 * set to the result.
 */
package by.dorrinix.catalog.screen.offer

import app.offer.OfferEntity
import cart2.CartPositionEntity
import io.reactivex.Observable

class OfferCartMatcher(private val offer: OfferEntity) : Function1<Any?, Observable<OfferEntity>> {
    override fun invoke(p1: Any?): Observable<OfferEntity> {
        val cartEntityList: List<CartPositionEntity> = p1 as List<CartPositionEntity>

        val offerId = offer.offerId

        // The cart of the offer's shop, if the detached cart has one
        val positionEntity: CartPositionEntity? = cartEntityList.find { cart: CartPositionEntity ->
            cart.shopId == offer.shopId
        }

        // For example, with carts for shops 1 and 2 and an offer from shop 2, only shop 2's
        // positions are compared with offerId. A missing shop or null positions gives false.
        val isInCart = positionEntity?.positions?.any { position ->
            position.positionId == offerId
        } ?: false

        return Observable.just(offer.copy(isInCart = isInCart))
    }
}
