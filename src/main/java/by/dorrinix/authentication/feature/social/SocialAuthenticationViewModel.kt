package by.dorrinix.authentication.feature.social

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import by.dorrinix.authentication.core.interactor.SocialNetworkInteractor
import by.dorrinix.core.network.FlowUtils
import by.dorrinix.core.network.NetworkResult
import app.authentication.entity.RegisterSocialOutcome
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import social.SocialNetwork

class SocialAuthenticationViewModel(val interactor: SocialNetworkInteractor) : ViewModel() {
    /**
     * With no replay and no buffer, an event emitted while nothing is collecting is dropped, so a
     * collector must already be subscribed when doSocialLogin runs.
     */
    val events = MutableSharedFlow<NetworkResult<RegisterSocialOutcome>>()

    fun doSocialLogin(
        socialType: SocialNetwork,
        socialNetworkToken: String,
        authCode: String
    ) {
        // The Empty event always comes before Success or Error.
        viewModelScope.launch {
            // Отправляем событие загрузки
            events.emit(NetworkResult.Empty(RegisterSocialOutcome::class.java))

            val socialNetworkCredentials = interactor.socialNetworkCredentials(
                socialType,
                socialNetworkToken,
                authCode
            ).onEach { item ->
                events.emit(NetworkResult.Success(RegisterSocialOutcome::class.java, item))
            }

            // The credentials flow is cold: onEach runs only once launchIn starts collecting it in
            // a separate coroutine, and any upstream failure is reported as an Error event instead
            // of a Success.
            FlowUtils.handleErrors(
                { cause ->
                    events.emit(NetworkResult.Error(cause, RegisterSocialOutcome::class.java))
                },
                socialNetworkCredentials
            ).launchIn(viewModelScope)
        }
    }

    /**
     * Google hands back a code, the other networks an access token; the one not given goes on as
     * an empty string. A recreated screen has no authenticator and so no type: that is reported
     * as an Error event.
     */
    suspend fun authenticate(type: SocialNetwork?, accessToken: String?, code: String?) {
        if (type == null) {
            events.emit(NetworkResult.Error(IllegalStateException("No social network"), RegisterSocialOutcome::class.java))
            return
        }
        doSocialLogin(type, accessToken.orEmpty(), code.orEmpty())
    }
}
