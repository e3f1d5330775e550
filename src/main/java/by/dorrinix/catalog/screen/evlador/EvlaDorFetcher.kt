/*
 * Loads the offer for a device id from evlaDorModel, always using presenter.defaultOfferId.
 */
package by.dorrinix.catalog.screen.evlador

import by.dorrinix.catalog.core.backend.entity.second.EvlaDor
import io.reactivex.Observable

class EvlaDorFetcher(
  private val presenter: EvlaDorPresenter,
) : (String) -> Observable<EvlaDor> {
  override fun invoke(deviceId: String): Observable<EvlaDor> {
    return presenter.evlaDorModel.evlaDor(deviceId, presenter.defaultOfferId)
  }
}
