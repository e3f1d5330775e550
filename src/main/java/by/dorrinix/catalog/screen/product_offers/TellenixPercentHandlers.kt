package by.dorrinix.catalog.screen.product_offers

import app.delivery.town.DeliveryTownEntity
import catalog.product.offer.ProductOfferEntity

/**
 * The co-brand card percent arrived: the offers are shown with the card banner carrying it, unless
 * the offers were loaded for another product than the current one, which is then reloaded.
 */
class CardOrderLinkHandler(
    private val productKey: String?,
    private val presenter: ProductOffersPresenter,
    private val offers: List<ProductOfferEntity>,
    private val town: DeliveryTownEntity
) : (Pair<String, String>) -> Unit {

    override fun invoke(percent: Pair<String, String>) {
        if (productKey != presenter.currentProductKey) {
            presenter.reloadOffers(presenter.currentProductKey)
        } else {
            presenter.viewState.showPrimaryOffers(offers, town, percent.first, presenter.getHiddenOffersCount())
        }
    }
}

/**
 * The co-brand card percent could not be read: the offers are shown without the card banner, with
 * the same check of the current product as on success.
 */
class TellenixPercentFailedCallback(
    private val productKey: String?,
    private val presenter: ProductOffersPresenter,
    private val offers: List<ProductOfferEntity>,
    private val town: DeliveryTownEntity
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        timber.log.Timber.e(error)
        if (productKey != presenter.currentProductKey) {
            presenter.reloadOffers(presenter.currentProductKey)
        } else {
            presenter.viewState.showPrimaryOffers(offers, town, null, presenter.getHiddenOffersCount())
        }
    }
}
