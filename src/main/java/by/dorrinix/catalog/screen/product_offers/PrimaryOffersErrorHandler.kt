/*
 * Error callback for a primary-offers request: it logs the throwable, then either restarts loading
 * for the presenter's current product or renders the captured primary offers anyway.
 */
package by.dorrinix.catalog.screen.product_offers

import app.delivery.town.DeliveryTownEntity
import catalog.product.offer.ProductOfferEntity
import logging.Logger

class PrimaryOffersErrorHandler(
    private val productKey: String,
    private val presenter: ProductOffersPresenter,
    private val primaryOffers: ArrayList<ProductOfferEntity>,
    private val deliveryTownEntity: DeliveryTownEntity
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        Logger.e(throwable)
        // A key that differs from currentProductKey means the product changed while the request
        // ran, so these offers are dropped and a reload starts.
        if (productKey != presenter.currentProductKey) {
            presenter.reloadOffers(presenter.currentProductKey)
        } else {
            // With no result to read, the literal source id "7" is passed.
            presenter.viewState.showPrimaryOffers(
                primaryOffers,
                deliveryTownEntity,
                "7",
                presenter.hiddenOffersCount
            )
        }
    }
}
