/*
 * Turns an access token into the paygate model's request for the TelleNix streets of the fixed
 * cityCode and areaCode, so each instance serves one city and area pair as a flatMap step.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.tellenix.country.TelleNixStreet
import io.reactivex.Observable
import io.reactivex.functions.Function

class TellenixStreetsSource(
        private val interactor: GetTellenixStreetsInteractor,
        private val cityCode: String,
        private val areaCode: String
) : Function<String, Observable<List<TelleNixStreet>>> {
    override fun apply(token: String): Observable<List<TelleNixStreet>> =
            interactor.paygateModel.getTelleNixStreets(token, cityCode, areaCode)
}
