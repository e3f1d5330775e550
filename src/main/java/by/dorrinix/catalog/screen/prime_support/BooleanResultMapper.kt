/*
 * Wraps an upstream value, cast to Boolean, in a successful NetworkResult; a null or non-Boolean
 * input makes the cast throw.
 */
package by.dorrinix.catalog.screen.prime_support

import by.dorrinix.core.network.NetworkResult

object BooleanResultMapper : Function1<Any?, NetworkResult.Success<Boolean>> {
    override fun invoke(p1: Any?): NetworkResult.Success<Boolean> {
        return NetworkResult.Success(Boolean::class.javaObjectType, p1 as Boolean)
    }
}
