/*
 * Wraps a Boolean in a successful NetworkResult tagged with the boxed Boolean class.
 */
package by.dorrinix.catalog.screen.tellenix.create.user_born

import by.dorrinix.core.network.NetworkResult

object BooleanResultMapper : (Boolean) -> NetworkResult<Boolean> {
	override fun invoke(p1: Boolean): NetworkResult<Boolean> {
		return NetworkResult.Success(Boolean::class.javaObjectType, p1)
	}
}
