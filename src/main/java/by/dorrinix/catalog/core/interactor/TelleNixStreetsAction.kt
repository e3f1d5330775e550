package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.interactor.PaymentContext
import io.reactivex.Observable as o_2
import by.dorrinix.catalog.core.backend.entity.tellenix.country.TelleNixStreet

/**
 * Street lookup for a city by search text, using the token.
 */
class TelleNixStreetsAction(private val telleNixInteractor: PaymentContext, private val cityId: String?, private val search: String) : (String) -> o_2<List<TelleNixStreet>> {
    override fun invoke(token: String): o_2<List<TelleNixStreet>> {
        return telleNixInteractor.paygate.getTelleNixStreets(token, cityId, search)
    }
}
