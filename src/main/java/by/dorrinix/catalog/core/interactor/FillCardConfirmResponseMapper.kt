/*
 * Checks a P2pConfirmResponse. A null or empty authorizationUrl becomes a NotFoundException error;
 * otherwise the URL is emitted as the single item, which fillCardConfirm casts to String.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.authentication.core.exception.NotFoundException
import by.dorrinix.catalog.core.backend.entity.tellenix.p2p.P2pConfirmResponse

import io.reactivex.Observable
import io.reactivex.functions.Function

object FillCardConfirmResponseMapper : Function<P2pConfirmResponse, Observable<Any>> {
    override fun apply(response: P2pConfirmResponse): Observable<Any> {
        return if (response.authorizationUrl.isNullOrEmpty()) Observable.error(NotFoundException())
        else Observable.just(response.authorizationUrl)
    }
}
