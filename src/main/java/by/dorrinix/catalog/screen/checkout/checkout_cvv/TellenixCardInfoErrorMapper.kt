/*
 * Converts a failure of the co-brand card info request into a TellenixCardInformation-typed
 * NetworkResult for onErrorReturn, so TellenixVerificationHandler receives one type.
 */
package by.dorrinix.catalog.screen.checkout.checkout_cvv

import by.dorrinix.catalog.core.backend.entity.tellenix.TellenixCardInformation
import by.dorrinix.core.network.NetworkResult
import results.ErrorResultFactory
import kotlin.Function1

object TellenixCardInfoErrorMapper : Function1<Throwable, NetworkResult<TellenixCardInformation>?> {
	
	override operator fun invoke(it: Throwable) = ErrorResultFactory.create(it, "it", it, TellenixCardInformation::class.java)
}
