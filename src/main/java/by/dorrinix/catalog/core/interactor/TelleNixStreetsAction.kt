/*
 * Token-taking action that looks up streets matching search in cityId through the given
 * PaymentContext's paygate; a null cityId is passed on as is.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.interactor.PaymentContext
import io.reactivex.Observable
import by.dorrinix.catalog.core.backend.entity.tellenix.country.TelleNixStreet

class TelleNixStreetsAction(private val telleNixInteractor: PaymentContext, private val cityId: String?, private val search: String) : (String) -> Observable<List<TelleNixStreet>> {
    override fun invoke(token: String): Observable<List<TelleNixStreet>> {
        return telleNixInteractor.paygate.getTelleNixStreets(token, cityId, search)
    }
}
