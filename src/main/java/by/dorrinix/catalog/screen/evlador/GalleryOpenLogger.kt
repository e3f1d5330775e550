/*
 * Passes the access token and the presenter's offerId to the model's logGalleryOpen request.
 */
package by.dorrinix.catalog.screen.evlador

import io.reactivex.Observable
import retrofit2.Response

class GalleryOpenLogger(private val presenter: EvlaDorPresenter) : (String) -> Observable<Response<Void>> {

    override fun invoke(accessToken: String): Observable<Response<Void>> {
        return presenter.evlaDorModel.logGalleryOpen(accessToken, presenter.offerId)
    }
}
