/*
 * Runs social registration on viewModelScope and reports each stage as a NetworkResult on the view
 * model's state flow, which the activity's collector turns into UI.
 */
package by.dorrinix.authentication.feature.social_register

import androidx.lifecycle.viewModelScope
import by.dorrinix.core.network.FlowUtils
import by.dorrinix.core.network.NetworkResult
import app.authentication.entity.RegisterSocialOutcome
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

fun SocialRegisterViewModel.registerProfile(sessionId: String, email: String) = viewModelScope.launch {
    // Empty goes out first, so the collector shows loading before the request starts.
    state.emit(NetworkResult.Empty(RegisterSocialOutcome::class.java))
    with(FlowUtils) {
        interactor.registerSocial(sessionId, email)
            .onEach { state.emit(NetworkResult.Success(RegisterSocialOutcome::class.java, it)) }
            .handleErrors { state.emit(NetworkResult.Error(it, RegisterSocialOutcome::class.java)) }
            .launchIn(this@registerProfile.viewModelScope)
    }
}
