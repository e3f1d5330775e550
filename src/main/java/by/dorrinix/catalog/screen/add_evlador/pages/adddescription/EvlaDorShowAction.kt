/*
 * Event handler that pushes the presenter's current creation model to its view. The event's own
 * content is ignored, and nothing is shown while the model returns null.
 */
package by.dorrinix.catalog.screen.add_evlador.pages.adddescription

import by.dorrinix.catalog.core.event.second.EvlaDorCreationModelInitializedEvent

class EvlaDorShowAction(private val presenter: AddDescriptionPresenter): (EvlaDorCreationModelInitializedEvent?) -> Unit {

    override fun invoke(event: EvlaDorCreationModelInitializedEvent?) {
        presenter.offerModel.evlaDorCreation()?.let { offer ->
            presenter.viewState.showEvlaDor(offer)
        }
    }
}
