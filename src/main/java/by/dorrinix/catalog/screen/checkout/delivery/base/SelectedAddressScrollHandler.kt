/*
 * On receiving a delivery town, stores it as the presenter's selected town, then reloads addresses
 * with the scroll-to-selected flag.
 */
package by.dorrinix.catalog.screen.checkout.delivery.base

import app.delivery.town.DeliveryTownEntity

class SelectedAddressScrollHandler(
    private val presenter: BaseCourierDeliveryPresenter<*>,
    private val needToScrollToSelected: Boolean
) : (DeliveryTownEntity) -> Unit {

    override fun invoke(deliveryTown: DeliveryTownEntity) {
        presenter.selectedTown = deliveryTown
        presenter.loadAddresses(needToScrollToSelected)
    }
}
