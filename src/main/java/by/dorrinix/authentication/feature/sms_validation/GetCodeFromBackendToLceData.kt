/*
 * Wraps a ValidationCode from an RxJava stream into an Lce.Data tagged with the ValidationCode
 * class and returns it as Any.
 */
package by.dorrinix.authentication.feature.sms_validation

import by.dorrinix.authentication.core.entity.ValidationCode
import by.dorrinix.core.network.Lce

import io.reactivex.functions.Function

class GetCodeFromBackendToLceData : Function<ValidationCode, Any> {
    override fun apply(t: ValidationCode): Any = Lce.Data(t, ValidationCode::class.java)
}
