/*
 * Accepts a new-card transfer response only if its id is not empty. A null or empty id becomes a
 * NotFoundException; otherwise the id is emitted as Any for fillCardNew to cast to String.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.authentication.core.exception.NotFoundException
import by.dorrinix.catalog.core.backend.entity.tellenix.p2p.P2pResponse

import io.reactivex.Observable
import io.reactivex.functions.Function

object FillCardNewResponseMapper : Function<P2pResponse, Observable<Any>> {
    override fun apply(response: P2pResponse): Observable<Any> {
        return if (response.id.isNullOrEmpty()) Observable.error(NotFoundException())
        else Observable.just(response.id)
    }
}
