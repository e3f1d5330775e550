package by.dorrinix.catalog.screen.evlador

import io.reactivex.Observable

class GalleryOpenLogger(private val presenter: EvlaDorPresenter) : (String) -> Observable<Unit> {

    override fun invoke(accessToken: String): Observable<Unit> {
        // Logs by presenter.offerId, not by the loaded currentOffer's id.
        return presenter.evlaDorModel.logGalleryOpen(accessToken, presenter.offerId)
    }
}
