/*
 * Turns an access token into the paygate model's request for the TelleNix cities of countryCode,
 * so it can serve as a flatMap step after a token stream.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.tellenix.country.TelleNixCity
import io.reactivex.Observable
import io.reactivex.functions.Function

class TellenixCitiesSource(
        private val interactor: GetTellenixCitiesInteractor,
        private val countryCode: String
) : Function<String, Observable<List<TelleNixCity>>> {
    override fun apply(token: String): Observable<List<TelleNixCity>> =
            interactor.paygateModel.getTelleNixCities(token, countryCode)
}
