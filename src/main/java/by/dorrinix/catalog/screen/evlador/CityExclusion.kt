/*
 * Ignores the given Resources and emits, once, the list that the delivery model's excludeCity
 * returns for the offer's Belpost city id.
 */
package by.dorrinix.catalog.screen.evlador

import by.dorrinix.catalog.core.backend.entity.delivery.CityDelivery
import by.dorrinix.catalog.core.backend.entity.delivery.Resources
import by.dorrinix.catalog.core.backend.entity.second.EvlaDor
import io.reactivex.Observable

class CityExclusion(private val presenter: EvlaDorPresenter,
                            private val evlaDor: EvlaDor) : (Resources) -> Observable<List<CityDelivery>> {

    override fun invoke(resources: Resources): Observable<List<CityDelivery>> {
        // This is null when the offer has no Belpost delivery, and the null is passed on to
        // excludeCity unchanged.
        val cityId = evlaDor.belpostDelivery?.cityId
        return Observable.just(presenter.deliveryInteractor.deliveryModel.excludeCity(cityId))
    }
}
