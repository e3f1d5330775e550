/*
 * Wraps a throwable in a failed NetworkResult tagged with the boxed Boolean class.
 */
package by.dorrinix.catalog.screen.tellenix.create.user_born

import by.dorrinix.core.network.NetworkResult

object ThrowableBooleanMapper : (Throwable) -> NetworkResult<Boolean> {
	override fun invoke(throwable: Throwable): NetworkResult<Boolean> {
		return NetworkResult.Error(throwable, Boolean::class.javaObjectType)
	}
}
