/*
 * Returns a successful NetworkResult holding the given Boolean, typed by the boxed
 * java.lang.Boolean class.
 */
package by.dorrinix.catalog.screen.products.catalog

import by.dorrinix.core.network.NetworkResult

object BooleanResultWrapperCopy : (Boolean) -> NetworkResult<Boolean> {

	override fun invoke(p1: Boolean): NetworkResult<Boolean> {
		return NetworkResult.Success(Boolean::class.javaObjectType, p1)
	}
}
