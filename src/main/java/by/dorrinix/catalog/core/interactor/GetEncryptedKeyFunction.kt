/*
 * Turns an access token into a paygate request for the encrypted key with the fixed keyId. The
 * request is returned as an Observable typed Any, so callers must cast it.
 */
package by.dorrinix.catalog.core.interactor

import io.reactivex.functions.Function

class GetEncryptedKeyFunction(
	private val interactor: GetEncryptedKeyInteractor,
	private val keyId: Long
) : Function<String, Any> {
	
	override fun apply(t: String): Any {
		return interactor.paygate.getEncryptedKey(t, keyId).toObservable()
	}
	
}
