/*
 * Flat-map step that sends the bound identification request with the access token through the
 * interactor's paygate model, turning its single result into an Observable.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.tellenix.IdentifyTellenixRequest
import io.reactivex.Observable

internal class IdentifyTellenixFunction(
    private val interactor: TellenixRegistrationInteractor,
    private val data: IdentifyTellenixRequest
) : Function1<String, Observable<*>> {
    override fun invoke(token: String): Observable<*> =
        interactor.paygateModel.identifyUserTellenix(data, token).toObservable()
}
