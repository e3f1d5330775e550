/*
 * Requests the encrypted key for one terminal with a given access token, shaped to be passed to
 * flatMap after a token call.
 */
package by.dorrinix.catalog.core.interactor

import io.reactivex.Observable

class EncryptedKeyFunction(private val dependencies: PaygateDependencies, private val terminalId: Long) : Function1<String, Observable<*>> {
    override fun invoke(token: String) = dependencies.paygateModel.getEncryptedKey(token, terminalId).toObservable()
}
