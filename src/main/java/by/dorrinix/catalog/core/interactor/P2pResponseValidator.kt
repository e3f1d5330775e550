package by.dorrinix.catalog.core.interactor

import by.dorrinix.authentication.core.exception.NotFoundException
import by.dorrinix.catalog.core.backend.entity.tellenix.p2p.P2pResponse
import io.reactivex.Observable as o_2

object P2pResponseValidator : (P2pResponse) -> o_2<*> {
    override fun invoke(response: P2pResponse): o_2<*> {
        // A null or empty id counts as not found; otherwise the id is emitted.
        return if (response.id.isNullOrEmpty()) {
            o_2.error<Any>(NotFoundException(null))
        } else {
            o_2.just(response.id)
        }
    }
}
