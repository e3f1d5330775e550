/*
 * Wraps a Pair emitted by the user request stream in an Lce.Data tagged with Pair.
 */
package by.dorrinix.authentication.feature.social

import by.dorrinix.core.network.Lce

import io.reactivex.functions.Function

class GetUserToLceData : Function<Pair<*, *>, Any> {
    override fun apply(t: Pair<*, *>): Any = Lce.Data(t, Pair::class.java)
}
