package by.dorrinix.authentication.feature.two_factor_auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import by.dorrinix.authentication.core.backend.body.UrlMethod as HttpMethod
import by.dorrinix.authentication.core.interactor.TwoAuthInteractor
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class TwoFactorAuthViewModel(
    val useCase: TwoAuthInteractor,
) : ViewModel() {

    /**
     * A StateFlow skips equal values, so repeated calls to enableGetCode with the same flag do not
     * re-emit.
     */
    val enableState: MutableStateFlow<Boolean> = MutableStateFlow(true)
    val supportState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * This flow has no replay, so events emitted while nothing collects them are dropped.
     */
    val events: MutableSharedFlow<Any> = MutableSharedFlow()
    var code: String? = null
    var phone: String? = null
    var method: HttpMethod? = null

    fun enableGetCode(enable: Boolean) {
        viewModelScope.launch { enableState.value = enable }
    }
}
