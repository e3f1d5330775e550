package by.dorrinix.catalog.screen.add_evlador.pages.addcost

import by.dorrinix.catalog.core.event.second.EvlaDorCreationModelInitializedEvent
import by.dorrinix.catalog.core.event.second.ProductChangedEvent
import io.reactivex.functions.Consumer

/**
 * The AddCostPresenter case of the merged ScreenEventRouter's accept: refreshes the delivery part
 * of the draft on the bus events. Other events are ignored.
 */
class AddCostBusConsumer(private val presenter: AddCostPresenter) : Consumer<Any?> {
    override fun accept(value: Any?) {
        val interactor = presenter.interactor
        val model = presenter.creationModel
        if (value is EvlaDorCreationModelInitializedEvent) {
            // The city delivery is looked up by the town's label only when none is set yet and a
            // town is known (the draft keeps no delivery text). The view is refreshed only inside
            // that case.
            if (model.evlaDorCreation()?.cityDelivery == null &&
                model.evlaDorCreation()?.town != null
            ) {
                val creation = model.evlaDorCreation()
                if (creation != null) {
                    val city = (model.evlaDorCreation()?.town).toString()
                    creation.cityDelivery = interactor.deliveryModel.findCityDeliveryByName(city)
                }
                presenter.viewState.showEvlaDor(model.evlaDorCreation(), interactor.resources())
            }
        } else if (value is ProductChangedEvent && interactor.resources() != null) {
            presenter.viewState.showEvlaDor(model.evlaDorCreation(), interactor.resources())
        }
    }
}
