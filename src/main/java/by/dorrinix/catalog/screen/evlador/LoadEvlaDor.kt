package by.dorrinix.catalog.screen.evlador

import by.dorrinix.catalog.core.backend.entity.second.EvlaDor
import io.reactivex.Observable

class LoadEvlaDor(private val presenter: EvlaDorPresenter) : (String) -> Observable<EvlaDor> {

    /**
     * With no current offer, a null id is passed to evlaDor().
     */
    override fun invoke(accessToken: String): Observable<EvlaDor> {
        return presenter.evlaDorModel.evlaDor(accessToken, presenter.currentOffer?.id)
    }
}
