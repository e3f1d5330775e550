/*
 * Converts a failure into an Lce.Error; the input is cast to Throwable, so any other type throws
 * ClassCastException.
 */
package by.dorrinix.authentication.core.fcm

import by.dorrinix.core.network.Lce

import io.reactivex.functions.Function

import retrofit2.Response

class DeleteFcmTokenLceError : Function<Any, Lce<Response<*>>> {
    override fun apply(t: Any): Lce<Response<*>> {
        return Lce.Error(t as Throwable, Response::class.java)
    }
}
