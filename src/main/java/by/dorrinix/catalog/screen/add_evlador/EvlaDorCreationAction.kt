/*
 * Builds the shared creation draft once product, resources and town are loaded, then announces it
 * on the event bus. When the edited offer has delivery, its saved city and weight ids are resolved
 * to delivery entries through the delivery model; otherwise both stay null.
 */
package by.dorrinix.catalog.screen.add_evlador

import by.dorrinix.catalog.core.backend.entity.delivery.CityDelivery
import by.dorrinix.catalog.core.backend.entity.delivery.Resources
import by.dorrinix.catalog.core.backend.entity.delivery.WeightRange
import by.dorrinix.catalog.core.backend.entity.geo.Town
import by.dorrinix.catalog.core.backend.entity.product.Product
import by.dorrinix.catalog.core.event.second.EvlaDorCreationModelInitializedEvent
import eventbus.EventBus

class EvlaDorCreationAction(private val presenter: AddEvlaDorPresenter) :
    Function3<Product, Resources, Town, Boolean> {

    override fun invoke(product: Product, resources: Resources, town: Town): Boolean {
        val cityDelivery: CityDelivery?
        val weightRange: WeightRange?
        if (presenter.editedOffer?.isDeliveryAvailable == true) {
            cityDelivery = presenter.interactor.deliveryModel
                .getCityDelivery(presenter.editedOffer?.belpostDelivery?.cityId ?: 0L)
            weightRange = presenter.interactor.deliveryModel
                .getWeighRange(presenter.editedOffer?.belpostDelivery?.weightId ?: 0)
        } else {
            weightRange = null
            cityDelivery = null
        }

        presenter.evlaDorCreationModel.setEvlaDorCreation(
            presenter.editedOffer,
            town,
            product,
            weightRange,
            cityDelivery
        )

        // Posted after setEvlaDorCreation so that listeners waiting for this event read an already
        // built draft.
        EventBus.post(EvlaDorCreationModelInitializedEvent())
        return true
    }

}
