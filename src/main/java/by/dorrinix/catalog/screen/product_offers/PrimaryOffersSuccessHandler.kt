/*
 * Success counterpart of PrimaryOffersErrorHandler: the same stale-key check, but the source id
 * shown with the offers comes from the result pair.
 */
package by.dorrinix.catalog.screen.product_offers

import app.delivery.town.DeliveryTownEntity
import catalog.product.offer.ProductOfferEntity

class PrimaryOffersSuccessHandler(
    private val productKey: String,
    private val presenter: ProductOffersPresenter,
    private val primaryOffers: ArrayList<ProductOfferEntity>,
    private val deliveryTownEntity: DeliveryTownEntity
) : (Pair<Any?, Any?>) -> Unit {
    override fun invoke(result: Pair<Any?, Any?>) {
        // A changed currentProductKey discards these offers and reloads the current product
        // instead.
        if (productKey != presenter.currentProductKey) {
            presenter.reloadOffers(presenter.currentProductKey)
        } else {
            // result.second must be a non-null String, otherwise this cast throws.
            presenter.viewState.showPrimaryOffers(
                primaryOffers,
                deliveryTownEntity,
                result.second as String,
                presenter.hiddenOffersCount
            )
        }
    }
}
