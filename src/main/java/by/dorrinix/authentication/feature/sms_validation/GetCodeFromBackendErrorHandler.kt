/*
 * Emits any error from the code request as an Error result on codeEvents, the same stream that
 * carries Empty and Success.
 */
package by.dorrinix.authentication.feature.sms_validation

import by.dorrinix.authentication.core.entity.ValidationCode
import by.dorrinix.core.network.NetworkResult

class GetCodeFromBackendErrorHandler(private val viewModel: SmsValidationViewModel) : suspend (Throwable) -> Unit {
    override suspend fun invoke(error: Throwable) {
        return viewModel.codeEvents.emit(NetworkResult.Error(error, ValidationCode::class.java))
    }
}
