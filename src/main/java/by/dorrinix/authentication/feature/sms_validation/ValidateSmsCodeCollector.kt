/*
 * Emits each Boolean validation answer as Success on validationResults, typed with the boxed
 * Boolean class.
 */
package by.dorrinix.authentication.feature.sms_validation

import by.dorrinix.core.network.NetworkResult

class ValidateSmsCodeCollector(private val viewModel: SmsValidationViewModel) : suspend (Boolean) -> Unit {
    override suspend fun invoke(value: Boolean) {
        viewModel.validationResults.emit(NetworkResult.Success(Boolean::class.javaObjectType, value))
    }
}
