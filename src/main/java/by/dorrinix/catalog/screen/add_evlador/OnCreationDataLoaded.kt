/*
 * Reacts to any product change by having the presenter recompute its delivery state.
 */
package by.dorrinix.catalog.screen.add_evlador

import by.dorrinix.catalog.core.event.second.ProductChangedEvent

class OnCreationDataLoaded(
    private val presenter: AddEvlaDorPresenter
) : Function1<ProductChangedEvent, Unit> {

    override fun invoke(event: ProductChangedEvent) {
        presenter.updateDeliveryState()
    }

}
