package by.dorrinix.authentication.feature.social_link_email

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import by.dorrinix.authentication.core.interactor.SocialLinkInteractor
import by.dorrinix.core.network.FlowUtils
import by.dorrinix.core.network.NetworkResult
import app.authentication.entity.UserEntity
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class SocialLinkEmailViewModel(
    val authInteractor: SocialLinkInteractor
) : ViewModel() {
    
    val events = MutableSharedFlow<NetworkResult<UserEntity>>()

    fun linkProfile(
        sessionId: String?,
        password: String,
        email: String
    ) {
        // Each call launches a new collection; an earlier request still running is not cancelled.
        viewModelScope.launch {
            // Empty is emitted before the request starts so collectors see a pending state. With
            // no replay, a collector that subscribes later misses it.
            events.emit(NetworkResult.Empty(UserEntity::class.java))
            with(FlowUtils) {
                authInteractor.linkProfile(sessionId, password, email)
                    .onEach { user ->
                        events.emit(NetworkResult.Success(UserEntity::class.java, user))
                    }
                    .handleErrors { error ->
                        events.emit(NetworkResult.Error(error, UserEntity::class.java))
                    }
                    .launchIn(viewModelScope)
            }
        }
    }
}
