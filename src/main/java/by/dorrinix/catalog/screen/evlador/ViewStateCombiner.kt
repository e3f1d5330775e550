/*
 * Merges four load results into one fresh EvlaDorViewState. It adds the presenter's current offer
 * and, when that offer has delivery available, the city delivery for the offer's Belpost city.
 */
package by.dorrinix.catalog.screen.evlador

import by.dorrinix.catalog.core.backend.entity.delivery.BelpostOrder
import by.dorrinix.catalog.core.backend.entity.delivery.CityDelivery
import by.dorrinix.catalog.core.backend.entity.product.ProductParameterGroup

class ViewStateCombiner(private val presenter: EvlaDorPresenter) : (Boolean, List<CityDelivery>,
        BelpostOrder, List<ProductParameterGroup>) -> EvlaDorViewState {

    override fun invoke(deliveryAvailable: Boolean, deliveries: List<CityDelivery>,
                        belpostOrder: BelpostOrder, parameters: List<ProductParameterGroup>): EvlaDorViewState {
        // A new state is built on each call, so its lists never carry entries from an earlier
        // load.
        return with(EvlaDorViewState()) {
            offer = presenter.currentOffer
            this.deliveryAvailable = deliveryAvailable
            this.cityDeliveries.addAll(deliveries)
            parameterGroups.addAll(parameters)
            this.belpostOrder = belpostOrder
            // currentOffer is read a second time here, and with no offer cityDelivery stays null.
            presenter.currentOffer?.let {
                // This checks the offer's own isDeliveryAvailable, not the deliveryAvailable
                // argument.
                if (it.isDeliveryAvailable) {
                    val cityId = it.belpostDelivery?.cityId
                    cityDelivery = presenter.deliveryInteractor.deliveryModel.getCityDelivery(cityId)
                }
            }
            return@with this
        }
    }
}
