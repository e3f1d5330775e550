package by.dorrinix.authentication.feature.two_factor_auth

import by.dorrinix.core.network.Lce

import io.reactivex.functions.Function

// Wraps a received value into Lce.Data typed as Pair
class ToLceDataMapper<T, R>: Function<T, Lce<T, R>> {

    override fun apply(t: T): Lce<T, R> {
        // The type tag is always Pair, whatever T actually is.
        return Lce.Data(t, Pair::class.java)
    }
}
