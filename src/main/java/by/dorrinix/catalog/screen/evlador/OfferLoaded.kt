/*
 * Saves the loaded offer on the presenter before calling createContent, so currentOffer is already
 * set while createContent runs.
 */
package by.dorrinix.catalog.screen.evlador

import by.dorrinix.catalog.core.backend.entity.second.EvlaDor
import io.reactivex.Observable

class OfferLoaded(private val presenter: EvlaDorPresenter) : (EvlaDor) -> Observable<EvlaDorViewState> {

    override fun invoke(evlaDor: EvlaDor): Observable<EvlaDorViewState> {
        presenter.currentOffer = evlaDor
        return presenter.createContent()
    }
}
