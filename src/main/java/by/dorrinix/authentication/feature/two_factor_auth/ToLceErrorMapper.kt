package by.dorrinix.authentication.feature.two_factor_auth

import by.dorrinix.core.network.Lce

import io.reactivex.functions.Function

// Wraps a received error into Lce.Error typed as Pair
class ToLceErrorMapper<T, R>: Function<T, Lce<T, R>> {

    override fun apply(t: T): Lce<T, R> {
        // Unchecked cast: a T that is not a Throwable throws ClassCastException here.
        return Lce.Error(t as Throwable, Pair::class.java)
    }
}
