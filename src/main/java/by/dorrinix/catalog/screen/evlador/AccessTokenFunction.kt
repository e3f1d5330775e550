/*
 * Turns an UpOfferResponse into a new access-token stream from the presenter's account model,
 * ignoring the response's contents.
 */
package by.dorrinix.catalog.screen.evlador

import by.dorrinix.catalog.core.backend.entity.second.UpOfferResponse
import io.reactivex.Observable

class AccessTokenFunction(
    private val presenter: EvlaDorPresenter
) : (UpOfferResponse) -> Observable<String> {
    override fun invoke(response: UpOfferResponse): Observable<String> =
        presenter.run { accountModel.accessToken() }
}
