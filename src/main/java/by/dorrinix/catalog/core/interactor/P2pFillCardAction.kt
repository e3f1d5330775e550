/*
 * Token-taking action that sends the stored P2pTransaction to the interactor's
 * paygateModel.fillCard and converts that result into an Observable.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.tellenix.p2p.P2pResponse
import by.dorrinix.catalog.core.backend.entity.tellenix.p2p.P2pTransaction
import io.reactivex.Observable

class P2pFillCardAction(private val p2pInteractor: FillCardInteractor, private val data: P2pTransaction) : (String) -> Observable<P2pResponse> {
    override fun invoke(token: String): Observable<P2pResponse> {
        return p2pInteractor.paygateModel.fillCard(token, data).toObservable()
    }
}
