/*
 * Emits any error from SMS code validation as an Error result on validationResults, typed with the
 * boxed Boolean class.
 */
package by.dorrinix.authentication.feature.sms_validation

import by.dorrinix.core.network.NetworkResult

class ValidateSmsCodeErrorHandler(private val viewModel: SmsValidationViewModel) : suspend (Throwable) -> Unit {
    override suspend fun invoke(error: Throwable) {
        return viewModel.validationResults.emit(NetworkResult.Error(error, Boolean::class.javaObjectType))
    }
}
