/*
 * Discards the incoming response body and asks the presenter's account model for an access token
 * instead.
 */
package by.dorrinix.catalog.screen.evlador

import io.reactivex.Observable
import okhttp3.ResponseBody

class AccessTokenProvider(private val presenter: EvlaDorPresenter) : (ResponseBody) -> Observable<String> {

    override fun invoke(input: ResponseBody): Observable<String> {
        return presenter.accountModel.accessToken()
    }
}
