/*
 * Error callback that still completes the offers load: it calls the presenter's onOffersLoaded
 * with the key, offers and delivery town captured at construction.
 */
package by.dorrinix.catalog.screen.product_offers

import app.delivery.town.DeliveryTownEntity
import by.dorrinix.authentication.core.exception.NotFoundException
import catalog.product.offer.ProductOffersContainerEntity

class OffersLoadErrorHandler(
    private val presenter: ProductOffersPresenter,
    private val productKey: String,
    private val offers: ProductOffersContainerEntity,
    private val deliveryTownEntity: DeliveryTownEntity
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // The last argument is true only for a NotFoundException; every other throwable passes
        // false.
        presenter.onOffersLoaded(
            productKey,
            offers,
            deliveryTownEntity,
            throwable is NotFoundException
        )
    }
}
