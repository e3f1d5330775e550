/*
 * Converts a failure of the merchant key request into a Merchant-typed NetworkResult for the
 * stream's onErrorReturn step.
 */
package by.dorrinix.catalog.screen.checkout.checkout_cvv

import by.dorrinix.catalog.core.backend.entity.credit_card.Merchant
import by.dorrinix.core.network.NetworkResult
import results.ErrorResultFactory
import kotlin.Function1

object MerchantErrorMapper : Function1<Throwable, NetworkResult<Merchant>?> {
	
	override operator fun invoke(it: Throwable) = ErrorResultFactory.create(it, "it", it, Merchant::class.java)
}
