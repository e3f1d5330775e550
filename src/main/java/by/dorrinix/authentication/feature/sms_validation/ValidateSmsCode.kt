/*
 * Checks an entered SMS code: emits Empty on validationResults, then collects the interactor's
 * answer for the code and the stored validationId, sending answers to ValidateSmsCodeCollector and
 * errors to ValidateSmsCodeErrorHandler.
 */
package by.dorrinix.authentication.feature.sms_validation

import androidx.lifecycle.viewModelScope
import by.dorrinix.core.network.FlowUtils
import by.dorrinix.core.network.NetworkResult
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ValidateSmsCode(private val viewModel: SmsValidationViewModel, private val smsCode: String) {

    suspend fun run() {
        viewModel.validationResults.emit(NetworkResult.Empty(Boolean::class.javaObjectType))

        val results = viewModel.interactor.validateSmsCode(smsCode, viewModel.validationId)
            .onEach(ValidateSmsCodeCollector(viewModel))
        FlowUtils.handleErrors(ValidateSmsCodeErrorHandler(viewModel), results)
            .launchIn(viewModel.viewModelScope)
    }
}
