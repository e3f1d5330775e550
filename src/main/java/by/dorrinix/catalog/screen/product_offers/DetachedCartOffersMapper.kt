/*
 * Marks each offer of a fixed container as promoted when the incoming detached cart holds a
 * position for it. For each item it takes the first cart entry with the same shopId and checks
 * whether any of its positions matches the offer's id. The result is sent as a single-item
 * Observable of a new container that keeps the original offersContainer.
 */
package by.dorrinix.catalog.screen.product_offers

import cart.CartPositionEntity
import catalog.product.offer.ProductOffersContainerEntity

class DetachedCartOffersMapper(private val offersContainer: ProductOffersContainerEntity) : (Any?) -> Any? {
    override fun invoke(data: Any?): Any? {
        val detachedCart = data as List<CartPositionEntity>
        return io.reactivex.Observable.just(ProductOffersContainerEntity(
                items = offersContainer.items.map { productOffer ->
                    val offerId = productOffer.offer?.id
                    // Example: an offer with id 7 in shop 3 and a cart entry for shop 3 holding
                    // position 7 gives true; no entry for shop 3, or null positions, gives false.
                    val isPromoted = detachedCart.find { it.shopId == productOffer.shopId }
                            ?.positions?.any {
                        it.positionId == offerId
                    } ?: false
                    // promoted is always overwritten, so an item that was promoted before becomes
                    // false when the cart does not match it.
                    productOffer.copy(promoted = isPromoted)
                },
                offersContainer = offersContainer.offersContainer
        ))
    }
}
