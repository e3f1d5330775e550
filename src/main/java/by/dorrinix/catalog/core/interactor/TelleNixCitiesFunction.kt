/*
 * Binds a city search string, so the paygate model's city lookup can be called with just an access
 * token and returns its Observable of cities.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.tellenix.country.TelleNixCity
import io.reactivex.Observable

class TelleNixCitiesFunction(
        private val dependencies: CheckoutDependencies2,
        private val search: String
): (@ParameterName(name = "accessToken") String) -> Observable<List<TelleNixCity>> {

    override fun invoke(accessToken: String): Observable<List<TelleNixCity>> {
        return dependencies.paygateModel.getTelleNixCities(accessToken, search)
    }
}
