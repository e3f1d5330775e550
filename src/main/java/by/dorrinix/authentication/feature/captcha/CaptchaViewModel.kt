/*
 * Holds captcha state for CaptchaActivity. createCaptchaEntity stores the id and key and emits
 * them on captchaFlow. The verify call sends the token through AuthRepositoryHolder and emits the
 * outcome on networkStateFlow.
 */
package by.dorrinix.authentication.feature.captcha

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import by.dorrinix.authentication.core.interactor.AuthRepositoryHolder
import by.dorrinix.core.network.NetworkResult
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class CaptchaViewModel(
    internal val interactor: AuthRepositoryHolder
) : ViewModel() {

    /**
     * Neither flow has a replay buffer, so a value emitted while no collector is active is
     * dropped.
     */
    val networkStateFlow = MutableSharedFlow<NetworkResult<*>>()
    val captchaFlow = MutableSharedFlow<CaptchaEntity>()

    var isCompleted = false
    internal var captchaEntity: CaptchaEntity? = null

    fun createCaptchaEntity(captchaId: String?, key: String) {
        captchaEntity = CaptchaEntity(captchaId, key)
        viewModelScope.launch {
            captchaEntity?.let { captchaFlow.emit(it) }
        }
    }

    fun HandleRecaptchaVerify(captchaId: String, tokenResult: String) {
        viewModelScope.launch {
            val result = interactor.verifyCaptcha(captchaId, tokenResult)
            // isCompleted is set before the result is emitted, so it is already true when the
            // activity finishes on success, and onDestroy skips the null event.
            if (result is NetworkResult.Success) {
                isCompleted = true
            }
            networkStateFlow.emit(result)
        }
    }

    data class CaptchaEntity(val captchaId: String?, val key: String)

}
