/*
 * Requests an SMS code for a phone: disables the get-code and support controls, emits Empty on
 * codeEvents, then collects the interactor's flow, sending codes to GetCodeFromBackendCollector
 * and errors to GetCodeFromBackendErrorHandler.
 */
package by.dorrinix.authentication.feature.sms_validation

import androidx.lifecycle.viewModelScope
import by.dorrinix.authentication.core.entity.ValidationCode
import by.dorrinix.core.network.FlowUtils
import by.dorrinix.core.network.NetworkResult
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class GetCodeFromBackend(private val viewModel: SmsValidationViewModel, private val phone: String) {

    suspend fun run() {
        viewModel.getCodeEnabled.value = false
        viewModel.supportEnabled.value = false
        viewModel.codeEvents.emit(NetworkResult.Empty(ValidationCode::class.java))

        val codes = viewModel.interactor.getSmsCode(phone)
            .onEach(GetCodeFromBackendCollector(viewModel))
        // launchIn starts collecting in viewModelScope and returns at once, so run ends before any
        // code arrives.
        FlowUtils.handleErrors(GetCodeFromBackendErrorHandler(viewModel), codes)
            .launchIn(viewModel.viewModelScope)
    }
}
