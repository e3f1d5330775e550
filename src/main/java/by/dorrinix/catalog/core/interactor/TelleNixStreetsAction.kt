package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.interactor.PaymentContext as TelleNixInteractor
import io.reactivex.Observable as o_2

/**
 * Street lookup for a city by search text, using the token.
 */
class TelleNixStreetsAction(private val telleNixInteractor: TelleNixInteractor, private val cityId: String, private val search: String) : (String) -> o_2<*> {
    override fun invoke(token: String): o_2<*> {
        return telleNixInteractor.paygate.getTelleNixStreets(token, cityId, search)
    }
}
