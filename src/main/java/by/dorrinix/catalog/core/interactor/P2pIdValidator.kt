/*
 * Emits the response id. A null or empty id becomes a NotFoundException error instead, so later
 * steps only see a non-empty id.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.authentication.core.exception.NotFoundException
import by.dorrinix.catalog.core.backend.entity.tellenix.p2p.P2pResponse
import io.reactivex.Observable

object P2pIdValidator : Function1<P2pResponse, Observable<*>> {

  override fun invoke(p2pResponse: P2pResponse): Observable<*> {
    return if (p2pResponse.id.isNullOrEmpty()) {
      Observable.error<Any>(NotFoundException(null))
    } else {
      Observable.just(p2pResponse.id)
    }
  }
}
