/*
 * Wraps the Merchant returned by the key request in a Success result, so the stream emits one
 * NetworkResult type.
 */
package by.dorrinix.catalog.screen.checkout.checkout_cvv

import by.dorrinix.catalog.core.backend.entity.credit_card.Merchant
import by.dorrinix.core.network.NetworkResult
import kotlin.Function1

object MerchantResponseMapper : Function1<Merchant, NetworkResult<Merchant>?> {
	
	override operator fun invoke(it: Merchant): NetworkResult<Merchant>? {
		return NetworkResult.Success(Merchant::class.java, it)
	}
}
