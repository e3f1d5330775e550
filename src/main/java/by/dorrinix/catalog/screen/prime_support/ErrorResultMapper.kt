/*
 * Turns a Throwable into a failed NetworkResult typed for Boolean; any other input, including
 * null, makes the cast throw.
 */
package by.dorrinix.catalog.screen.prime_support

import by.dorrinix.core.network.NetworkResult

object ErrorResultMapper : Function1<Any?, NetworkResult.Error<Boolean>> {
    override fun invoke(p1: Any?): NetworkResult.Error<Boolean> {
        val it = p1 as Throwable
        return NetworkResult.Error(it, Boolean::class.javaObjectType)
    }
}
