/*
 * Ignores the up-offer response it is given and returns the account model's access-token stream,
 * so the next request in the chain runs with a fresh token.
 */
package by.dorrinix.catalog.screen.selvivex_my

import by.dorrinix.catalog.core.backend.entity.second.UpOfferResponse
import kotlin.jvm.internal.Lambda
import io.reactivex.Observable

class AccessTokenAfterUpFunction(private val presenter: MySelviVexPresenter) : Lambda<Observable<String>>(1),
    Function1<UpOfferResponse, Observable<String>> {
    override fun invoke(response: UpOfferResponse): Observable<String> {
        return presenter.accountModel.accessToken()
    }
}
