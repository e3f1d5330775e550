/*
 * Fetches one EvlaDor by id from SecondApi as an RxJava 2 Observable. It passes that Observable
 * and the ErrorTransformer to OnlinerAccount.Type.applyErrorTransformer.
 */
package by.dorrinix.catalog.core.backend.model.second

import by.dorrinix.authentication.core.account.OnlinerAccount
import by.dorrinix.authentication.core.backend.ErrorTransformer
import by.dorrinix.catalog.core.backend.api.SecondApi
import by.dorrinix.catalog.core.backend.entity.second.EvlaDor
import by.dorrinix.catalog.core.backend.interceptor.BackendAuthenticatorInterceptor

import io.reactivex.Observable

class EvlaDorModelNew(
        private val errorTransformer: ErrorTransformer,
        private val secondApi: SecondApi
) {

    fun evlaDor(accessToken: String?, id: Long): Observable<EvlaDor> {
        // A null token gives a null authorization, which is passed to secondApi.offer as is.
        val authorization = accessToken?.let { BackendAuthenticatorInterceptor.formatAuthorization(it) }
        return OnlinerAccount.Type.applyErrorTransformer(secondApi.offer(authorization, id), errorTransformer)
    }
}
