/*
 * Refetches data when an event's id matches the loaded offer's id, or defaultOfferId before any
 * offer is loaded.
 */
package by.dorrinix.catalog.screen.evlador

import events2.IdFlagPair

class OfferStatusHandler(private val presenter: EvlaDorPresenter) : (IdFlagPair) -> Unit {

    override fun invoke(pair: IdFlagPair) {
        val offer = presenter.currentOffer
        if (offer != null || presenter.defaultOfferId != -1L) {
            val pairOfferId = pair.id
            val currentOfferId = offer?.id ?: presenter.defaultOfferId
            if (pairOfferId == currentOfferId) {
                // A true flag drops the cached offer before fetchData runs.
                if (pair.flag) presenter.currentOffer = null
                presenter.fetchData()
            }
        }
    }
}
