/*
 * Stores each received code's id, or an empty string when it is null, as validationId for
 * ValidateSmsCode, then emits the code as Success on codeEvents.
 */
package by.dorrinix.authentication.feature.sms_validation

import by.dorrinix.authentication.core.entity.ValidationCode
import by.dorrinix.core.network.NetworkResult

class GetCodeFromBackendCollector(private val viewModel: SmsValidationViewModel) : suspend (ValidationCode) -> Unit {
    override suspend fun invoke(value: ValidationCode) {
        viewModel.validationId = value.id.orEmpty()
        viewModel.codeEvents.emit(NetworkResult.Success(ValidationCode::class.java, value))
    }
}
