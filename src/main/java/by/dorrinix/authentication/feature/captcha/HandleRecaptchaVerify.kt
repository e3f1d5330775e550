/*
 * Verifies a captcha token through the interactor and reports progress on networkStateFlow, with
 * Empty first and then Success or Error. Collection is launched in viewModelScope rather than
 * awaited here.
 */
package by.dorrinix.authentication.feature.captcha

import androidx.lifecycle.viewModelScope
import by.dorrinix.authentication.core.entity.CaptchaVerificationResponse
import by.dorrinix.core.network.FlowUtils
import by.dorrinix.core.network.NetworkResult
import eventbus.EventBus
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal suspend fun CaptchaViewModel.handleRecaptchaVerify(captchaId: String, tokenResult: String) {
    networkStateFlow.emit(NetworkResult.Empty(CaptchaVerificationResponse::class.java))

    val verifyFlow = interactor.verifyV3(
        captchaId = captchaId,
        tokenResult = tokenResult
    )

    // For each response, the captcha is marked completed and the event carrying its token is
    // posted before Success is emitted.
    val successFlow = verifyFlow.onEach {
        isCompleted = true
        EventBus.post(CaptchaVerifiedEvent(it.token))
        networkStateFlow.emit(NetworkResult.Success(CaptchaVerificationResponse::class.java, it))
    }

    // The error callback publishes an Error state typed to CaptchaVerificationResponse.
    FlowUtils.handleErrors({ error ->
        networkStateFlow.emit(NetworkResult.Error(error, CaptchaVerificationResponse::class.java))
    }, successFlow).launchIn(viewModelScope)
}
