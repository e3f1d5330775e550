/*
 * Turns a code-validation stream failure into an Lce.Error tagged with Response, the same tag the
 * data mapper uses.
 */
package by.dorrinix.authentication.feature.sms_validation

import by.dorrinix.core.network.Lce

import io.reactivex.functions.Function

import retrofit2.Response

class ValidateSmsCodeToLceError : Function<Throwable, Any> {
    override fun apply(t: Throwable): Any = Lce.Error(t, Response::class.java)
}
