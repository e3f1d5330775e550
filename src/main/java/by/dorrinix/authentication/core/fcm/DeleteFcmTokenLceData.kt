/*
 * Converts any emitted value into an Lce.Data that carries the value along with the Retrofit
 * Response class.
 */
package by.dorrinix.authentication.core.fcm

import by.dorrinix.core.network.Lce

import io.reactivex.functions.Function

import retrofit2.Response

class DeleteFcmTokenLceData : Function<Any, Lce<Response<*>>> {
    override fun apply(t: Any): Lce<Response<*>> {
        return Lce.Data(t, Response::class.java)
    }
}
