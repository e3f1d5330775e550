package by.dorrinix.catalog.screen.add_evlador.pages.adddescription

import by.dorrinix.catalog.core.event.second.EvlaDorCreationModelInitializedEvent as Event

/**
 * The event is ignored; nothing is shown while the model has no offer yet.
 */
class EvlaDorShowAction(private val presenter: AddDescriptionPresenter): (Event?) -> Unit {

    override fun invoke(event: Event?) {
        presenter.offerModel.evlaDorCreation()?.let { offer ->
            presenter.viewState.showEvlaDor(offer)
        }
    }
}
