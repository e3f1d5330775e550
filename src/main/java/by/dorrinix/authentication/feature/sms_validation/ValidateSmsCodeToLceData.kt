/*
 * Wraps a Retrofit Response from the code-validation stream in an Lce.Data tagged with the
 * Response class.
 */
package by.dorrinix.authentication.feature.sms_validation

import by.dorrinix.core.network.Lce

import io.reactivex.functions.Function

import retrofit2.Response

class ValidateSmsCodeToLceData : Function<Response<*>, Any> {
    override fun apply(t: Response<*>): Any = Lce.Data(t, Response::class.java)

}
