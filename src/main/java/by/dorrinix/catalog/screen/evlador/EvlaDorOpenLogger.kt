/*
 * Logs an offer open for a device id through evlaDorModel with presenter.offerId, returning the
 * raw response.
 */
package by.dorrinix.catalog.screen.evlador

import io.reactivex.Observable
import retrofit2.Response

class EvlaDorOpenLogger(
  private val presenter: EvlaDorPresenter,
) : (String) -> Observable<Response<Void>> {

  override fun invoke(deviceId: String): Observable<Response<Void>> {
    return presenter.evlaDorModel.logEvlaDorOpen(deviceId, presenter.offerId)
  }
}
