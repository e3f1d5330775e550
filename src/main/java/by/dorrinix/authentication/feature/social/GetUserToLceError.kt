/*
 * Maps a user request failure to an Lce.Error tagged with Pair, which matches GetUserToLceData.
 */
package by.dorrinix.authentication.feature.social

import by.dorrinix.core.network.Lce

import io.reactivex.functions.Function

class GetUserToLceError : Function<Throwable, Any> {
    override fun apply(t: Throwable): Any = Lce.Error(t, Pair::class.java)
}
