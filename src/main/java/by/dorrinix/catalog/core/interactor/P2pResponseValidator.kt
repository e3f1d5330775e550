/*
 * Fails with NotFoundException when the response id is null or empty; otherwise emits only the id,
 * not the whole response.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.authentication.core.exception.NotFoundException
import by.dorrinix.catalog.core.backend.entity.tellenix.p2p.P2pResponse
import io.reactivex.Observable

object P2pResponseValidator : (P2pResponse) -> Observable<*> {
    override fun invoke(response: P2pResponse): Observable<*> {
        return if (response.id.isNullOrEmpty()) {
            Observable.error<Any>(NotFoundException(null))
        } else {
            Observable.just(response.id)
        }
    }
}
