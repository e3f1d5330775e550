/*
 * Holds the two-factor screen state: flags for the get-code button and the support state, a stream
 * of backend results, and request fields that the coroutine classes read or fill. Each public call
 * launches its work in viewModelScope, so that work is cancelled when the view model is cleared.
 */
package by.dorrinix.authentication.feature.two_factor_auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import by.dorrinix.authentication.core.backend.body.UrlMethod
import by.dorrinix.authentication.core.interactor.TwoAuthInteractor
import by.dorrinix.core.network.NetworkResult
import app.authentication.entity.UserEntity
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class TwoFactorAuthViewModel(
    val useCase: TwoAuthInteractor,
) : ViewModel() {

    val enableState: MutableStateFlow<Boolean> = MutableStateFlow(true)
    val supportState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * With no replay or buffer, a result emitted while nothing is collecting is dropped.
     */
    val events: MutableSharedFlow<NetworkResult<UserEntity>> = MutableSharedFlow()
    var code: String? = null
    var phone: String? = null
    var method: UrlMethod? = null
    var url: String = ""
    var body: String? = null

    /**
     * A null code asks the backend to send a new code; a typed code is submitted.
     */
    fun getCode(code: String?) {
        viewModelScope.launch { GetCodeFromBackendCoroutine(this@TwoFactorAuthViewModel, code).run() }
    }

    fun setSupportCoroutine(enable: Boolean) {
        viewModelScope.launch { SetSupportCoroutine(this@TwoFactorAuthViewModel, enable).run() }
    }

    fun enableGetCode(enable: Boolean) {
        viewModelScope.launch { enableState.value = enable }
    }
}
