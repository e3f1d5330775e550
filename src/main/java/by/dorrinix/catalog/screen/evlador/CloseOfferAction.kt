/*
 * Turns an access token into a close request for the presenter's current offer, using the reason
 * fixed at construction.
 */
package by.dorrinix.catalog.screen.evlador

import by.dorrinix.catalog.core.backend.entity.second.ChangeOfferStatus
import io.reactivex.Observable
import okhttp3.ResponseBody

class CloseOfferAction(
        private val presenter: EvlaDorPresenter,
        private val closeReason: ChangeOfferStatus.CloseReason
) : (String) -> Observable<ResponseBody> {
    override fun invoke(accessToken: String): Observable<ResponseBody> {
        // currentOffer is read when the function is invoked, not when it is constructed.
        return presenter.evlaDorModel.closeEvlaDor(
                accessToken,
                presenter.currentOffer,
                closeReason
        )
    }
}
