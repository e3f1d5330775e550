/*
 * Sends a request to link a social sign-in to an existing profile and reports it as one-off
 * events: Empty while pending, then Success with the returned user or Error. Every call writes
 * into the same channel, so events from repeated calls can interleave.
 */
package by.dorrinix.authentication.feature.social_link_email

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import by.dorrinix.authentication.core.interactor.SocialLinkInteractor
import by.dorrinix.core.network.FlowUtils
import by.dorrinix.core.network.NetworkResult
import app.authentication.entity.UserEntity
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class SocialLinkEmailViewModel(
    val authInteractor: SocialLinkInteractor
) : ViewModel() {
    
    /**
     * Buffered channel whose events are each received by a single collector of events; send
     * suspends only when the buffer is full.
     */
    private val eventChannel = Channel<NetworkResult<UserEntity>>(Channel.BUFFERED)
    val events = eventChannel.receiveAsFlow()

    fun linkProfile(
        sessionId: String?,
        password: String,
        email: String
    ) {
        viewModelScope.launch {
            // Empty is emitted before the request starts so collectors see a pending state. Events
            // wait in the channel while no collector is active and are delivered once, later.
            eventChannel.send(NetworkResult.Empty(UserEntity::class.java))
            // FlowUtils becomes the receiver here so that its handleErrors extension can be called
            // on the interactor's flow.
            with(FlowUtils) {
                authInteractor.linkProfile(sessionId, password, email)
                    .onEach { user ->
                        eventChannel.send(NetworkResult.Success(UserEntity::class.java, user))
                    }
                    .handleErrors { error ->
                        eventChannel.send(NetworkResult.Error(error, UserEntity::class.java))
                    }
                    .launchIn(viewModelScope)
            }
        }
    }
}
