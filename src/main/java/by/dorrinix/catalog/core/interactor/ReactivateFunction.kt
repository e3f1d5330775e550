/*
 * Calls the paygate's makeReactivation with the given string and the request fixed at
 * construction, and returns it as an Observable.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.tellenix.TellenixRegistrationRequest

class ReactivateFunction(
    private val tellenixInteractor: TellenixInteractor,
    private val request: TellenixRegistrationRequest
) : (String) -> Any? {
    override fun invoke(it: String): Any? =
        tellenixInteractor.paygate.makeReactivation(it, request).toObservable()
}
