/*
 * Turns each delivery-cost NetworkResult into view commands. Loading shows progress, and an error
 * hides it and shows the throwable. Success hides it and shows the cost together with the selected
 * offer's price and the delivery entry for the offer's town.
 */
package by.dorrinix.catalog.screen.add_delivery

import by.dorrinix.catalog.core.backend.entity.delivery.Resources
import by.dorrinix.catalog.core.backend.entity.price.Price
import by.dorrinix.catalog.core.backend.entity.second.Location
import by.dorrinix.core.network.NetworkResult

class DeliveryResultHandler(
    val presenter: AddDeliveryPresenter
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // Input of any other type throws ClassCastException, and a result matching none of the
        // three branches is ignored.
        val networkResult = p1 as NetworkResult<*>
        if (networkResult is NetworkResult.Loading) {
            this.presenter.getViewState().showLoading()
        } else if (networkResult is NetworkResult.Error) {
            this.presenter.getViewState().hideLoading()
            this.presenter.getViewState().showError(networkResult.error)
        } else if (networkResult is NetworkResult.Success<*>) {
            val viewState: AddDeliveryView = this.presenter.getViewState()
            viewState.hideLoading()
            // The cast throws if the success payload is not Resources.
            val resources = networkResult.value as Resources
            val price: Price? = this.presenter.selectedOffer?.price
            val location: Location? = this.presenter.selectedOffer?.location
            viewState.showDeliveryCost(
                resources,
                price,
                this.presenter.deliveryInteractor.deliveryModel
                    .findCityDeliveryByName(location?.town ?: "")
            )
        }
    }
}
