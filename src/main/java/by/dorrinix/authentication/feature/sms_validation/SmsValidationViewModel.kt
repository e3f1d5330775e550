package by.dorrinix.authentication.feature.sms_validation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import by.dorrinix.authentication.core.entity.ValidationCode
import by.dorrinix.authentication.core.interactor.SmsValidationInteractor
import by.dorrinix.core.network.NetworkResult
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class SmsValidationViewModel(
    internal val interactor: SmsValidationInteractor
) : ViewModel() {

    /**
     * No replay buffer: an event emitted while nothing collects is lost, so observers must
     * subscribe before a request starts.
     */
    val codeEvents = MutableSharedFlow<NetworkResult<ValidationCode>>()
    val validationResults = MutableSharedFlow<NetworkResult<Boolean>>()
    /**
     * Get-code starts enabled and support starts disabled; GetCodeFromBackend turns both off when
     * a request begins.
     */
    val getCodeEnabled = MutableStateFlow(true)
    val supportEnabled = MutableStateFlow(false)


    // Id of the code sent by the backend; passed back when the SMS code is validated
    internal var validationId : String = ""

    /**
     * The value is set from a coroutine in viewModelScope, so after the ViewModel is cleared the
     * change never happens.
     */
    fun enableGetCode(enable: Boolean) {
        viewModelScope.launch {
            getCodeEnabled.value = enable
        }
    }

    fun setSupportEnabled(enable: Boolean) {
        viewModelScope.launch {
            supportEnabled.value = enable
        }
    }

    /**
     * Asks the backend to send a code to [phone]; the answer comes on codeEvents.
     */
    fun getSmsCode(phone: String) {
        viewModelScope.launch { GetCodeFromBackend(this@SmsValidationViewModel, phone).run() }
    }

    /**
     * Checks [smsCode] against the last code sent; the answer comes on validationResults.
     */
    fun verifySmsCode(smsCode: String) {
        viewModelScope.launch { ValidateSmsCode(this@SmsValidationViewModel, smsCode).run() }
    }
}
