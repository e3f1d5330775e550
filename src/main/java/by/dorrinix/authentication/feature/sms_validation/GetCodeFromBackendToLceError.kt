/*
 * Turns a failure in the code-request stream into an Lce.Error tagged with ValidationCode, so
 * failures travel in the same Any-typed stream as data.
 */
package by.dorrinix.authentication.feature.sms_validation

import by.dorrinix.authentication.core.entity.ValidationCode
import by.dorrinix.core.network.Lce

import io.reactivex.functions.Function

class GetCodeFromBackendToLceError : Function<Throwable, Any> {
    override fun apply(t: Throwable): Any = Lce.Error(t, ValidationCode::class.java)

}
