package by.dorrinix.catalog.screen.add_evlador

import by.dorrinix.catalog.core.event.second.ProductChangedEvent as DataLoadedEvent

class OnCreationDataLoaded(
    private val presenter: AddEvlaDorPresenter
) : Function1<DataLoadedEvent, Unit> {

    /**
     * Ignores the event's contents. Any data load refreshes the delivery state.
     */
    override fun invoke(event: DataLoadedEvent) {
        presenter.updateDeliveryState()
    }

}
