/*
 * Turns an access token into the model's EvlaDor request for the presenter's current offer,
 * passing a null id when none is set.
 */
package by.dorrinix.catalog.screen.evlador

import by.dorrinix.catalog.core.backend.entity.second.EvlaDor
import io.reactivex.Observable

class EvlaDorLoadFunction(
    private val presenter: EvlaDorPresenter
) : (String) -> Observable<EvlaDor> {
    override fun invoke(accessToken: String): Observable<EvlaDor> =
        presenter.evlaDorModel.evlaDor(accessToken, presenter.currentOffer?.id)
}
