/*
 * Turns an access token into the model's up-request for the presenter's current offer, which may
 * be null before one loads.
 */
package by.dorrinix.catalog.screen.evlador

import by.dorrinix.catalog.core.backend.entity.second.UpOfferResponse
import io.reactivex.Observable

class UpEvlaDorFunction(
    private val presenter: EvlaDorPresenter
) : (String) -> Observable<UpOfferResponse> {
    override fun invoke(accessToken: String): Observable<UpOfferResponse> =
        presenter.evlaDorModel.upEvlaDor(accessToken, presenter.currentOffer)
}
