/*
 * Applies a finished EvlaDor load to the presenter: data becomes the current offer, is shown and
 * posted on the event bus, while an error is logged and shown as a generic error.
 */
package by.dorrinix.catalog.screen.evlador

import by.dorrinix.catalog.core.backend.entity.second.EvlaDor
import by.dorrinix.core.network.Lce
import eventbus.EventBus
import screen.events.EvlaDorEvent
import timber.log.Timber

class EvlaDorResultHandler(
    private val presenter: EvlaDorPresenter
) : (Lce<EvlaDor>) -> Unit {
    override fun invoke(result: Lce<EvlaDor>) {
        // Both branches hide the content; Progress or any other Lce state leaves the view
        // untouched.
        if (result is Lce.Data) {
            presenter.currentOffer = result.data
            val offer = result.data!!
            presenter.viewState.showOffer(offer)
            presenter.viewState.hideContent()
            EventBus.post(EvlaDorEvent(offer))
        } else if (result is Lce.Error) {
            Timber.e(result.error)
            presenter.viewState.showGenericError()
            presenter.viewState.hideContent()
        }
    }
}
