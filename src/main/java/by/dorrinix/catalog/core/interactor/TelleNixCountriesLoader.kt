package by.dorrinix.catalog.core.interactor

import io.reactivex.Observable
import by.dorrinix.catalog.core.backend.entity.tellenix.country.TelleNixDictionary

class TelleNixCountriesLoader(private val interactor: PaygateInteractor) :  Function1<String, Observable<List<TelleNixDictionary>>> {

    /**
     * Returns the paygate result as is, with no error mapping.
     */
    override fun invoke(accessToken: String): Observable<List<TelleNixDictionary>> {
        return interactor.paygate.getTelleNixCountries(accessToken)
    }
}
