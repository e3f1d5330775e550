/*
 * Maps a P2P confirm response to a one-item Observable of its authorization URL. If the URL is
 * null or empty, it returns an error Observable carrying NotFoundException instead.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.authentication.core.exception.NotFoundException
import by.dorrinix.catalog.core.backend.entity.tellenix.p2p.P2pConfirmResponse
import rx.Observable

object AuthorizationUrlMapper : (P2pConfirmResponse) -> Observable<String> {
    override fun invoke(response: P2pConfirmResponse): Observable<String> {
        return if (response.authorizationUrl.isNullOrEmpty()) {
            Observable.error(NotFoundException(null))
        } else {
            Observable.just(response.authorizationUrl)
        }
    }
}
