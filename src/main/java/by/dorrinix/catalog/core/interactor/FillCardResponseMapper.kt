/*
 * Does the same check as FillCardNewResponseMapper but for fillCard. A null or empty transaction
 * id fails with NotFoundException; otherwise the id is emitted for the cast to String.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.authentication.core.exception.NotFoundException
import by.dorrinix.catalog.core.backend.entity.tellenix.p2p.P2pResponse

import io.reactivex.Observable
import io.reactivex.functions.Function

object FillCardResponseMapper : Function<P2pResponse, Observable<Any>> {
    override fun apply(response: P2pResponse): Observable<Any> {
        return if (response.id.isNullOrEmpty()) Observable.error(NotFoundException())
        else Observable.just(response.id)
    }
}
