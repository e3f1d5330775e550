/*
 * Stores a loaded co-brand object on the presenter, then completes the offers load through
 * onOffersLoaded with the captured key, offers and town. The final flag comes from the object's
 * card and status.
 */
package by.dorrinix.catalog.screen.product_offers

import app.delivery.town.DeliveryTownEntity
import by.dorrinix.catalog.core.backend.entity.tellenix.TelleNix
import by.dorrinix.catalog.core.backend.entity.tellenix.TelleNixCardStatus
import catalog.product.offer.ProductOffersContainerEntity

class TellenixLoadHandler(
    private val presenter: ProductOffersPresenter,
    private val productKey: String,
    private val offers: ProductOffersContainerEntity,
    private val deliveryTownEntity: DeliveryTownEntity
) : (TelleNix?) -> Unit {
    override fun invoke(telleNix: TelleNix?) {
        // The co-brand is stored before onOffersLoaded runs, so anything that call reads from
        // tellenix is already the new value.
        presenter.tellenix = telleNix
        // The flag is true only when there is no card and the status is neither FAILED nor
        // PENDING, and a null object counts as that case. For example, a non-null card gives
        // false, as does an object without a card whose status is PENDING.
        if (telleNix?.card == null) {
            if (presenter.tellenix?.status == TelleNixCardStatus.FAILED) {
                presenter.onOffersLoaded(productKey, offers, deliveryTownEntity, false)
            } else if (presenter.tellenix?.status == TelleNixCardStatus.PENDING) {
                presenter.onOffersLoaded(productKey, offers, deliveryTownEntity, false)
            } else {
                presenter.onOffersLoaded(productKey, offers, deliveryTownEntity, true)
            }
        } else {
            presenter.onOffersLoaded(productKey, offers, deliveryTownEntity, false)
        }
    }
}
