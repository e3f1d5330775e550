package by.dorrinix.catalog.screen.checkout.checkout_cvv

import by.dorrinix.catalog.core.backend.entity.tellenix.TellenixCardInformation
import by.dorrinix.core.network.NetworkResult
import kotlin.Function1

/**
 * Wraps successful registration in Success, matching the result type that
 * TellenixCardInfoErrorMapper emits.
 */
object TellenixCardInfoMapper : Function1<TellenixCardInformation, NetworkResult<TellenixCardInformation>?> {
	
	override operator fun invoke(it: TellenixCardInformation): NetworkResult<TellenixCardInformation>? {
		return NetworkResult.Success(TellenixCardInformation::class.java, it)
	}
}
