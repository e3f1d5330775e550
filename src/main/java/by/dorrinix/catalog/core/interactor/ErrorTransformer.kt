/*
 * Turns any Throwable through the authentication storage's transformException into an Observable
 * that emits nothing and fails.
 */
package by.dorrinix.catalog.core.interactor

import io.reactivex.Observable

class ErrorTransformer(
    private val advertisingGamesInteractor: AdvertisingGamesInteractor
) : (Throwable) -> Observable<out Any?> {
    override fun invoke(it: Throwable): Observable<out Any?> =
        Observable.error(advertisingGamesInteractor.authenticationStorage.transformException(it))
}
