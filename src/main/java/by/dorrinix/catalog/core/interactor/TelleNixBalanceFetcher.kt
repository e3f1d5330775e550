/*
 * Given an access token, requests the balance from cartInteractorDeps.cart and adapts the result
 * to an Observable for token-first chains.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.tellenix.TelleNixBalanceInfo
import io.reactivex.Observable

class TelleNixBalanceFetcher(private val cartInteractorDeps: CartInteractorDeps) : Function1<String, Observable<TelleNixBalanceInfo>> {
  override fun invoke(accessToken: String): Observable<TelleNixBalanceInfo> {
    return cartInteractorDeps.cart.tellenixBalance(accessToken).toObservable()
  }
}
