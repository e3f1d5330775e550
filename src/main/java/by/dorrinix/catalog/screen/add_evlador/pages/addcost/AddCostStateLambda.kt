package by.dorrinix.catalog.screen.add_evlador.pages.addcost

import screen.events.EvlaDorEvent

/**
 * The lambda which is called on a second offer event.
 */
class AddCostStateLambda(private val presenter: AddCostPresenter): (EvlaDorEvent) -> Unit {

    /**
     * Shows the current EvlaDorCreation together with the delivery resources.
     */
    override fun invoke(event: EvlaDorEvent) {
        // The event's content is not used; each event re-reads the current creation, which may be
        // null.
        presenter.viewState.showEvlaDor(
            presenter.creationModel.evlaDorCreation(),
            presenter.interactor.resources())
    }
}
