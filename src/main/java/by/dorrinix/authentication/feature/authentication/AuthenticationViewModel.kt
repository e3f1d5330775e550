/*
 * Runs a password login and reports it as one shared stream of NetworkResult values: first a
 * Loading, then a Success for each entity the interactor's flow emits, or an Error. loading is
 * derived from the same stream.
 */
package by.dorrinix.authentication.feature.authentication

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import by.dorrinix.authentication.core.interactor.LoginInteractor
import by.dorrinix.core.network.FlowUtils
import by.dorrinix.core.network.NetworkResult
import app.authentication.entity.UserEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class AuthenticationViewModel(
    val interactor: LoginInteractor
) : ViewModel() {
    /**
     * This flow has no replay, so results emitted while nothing collects are dropped, and a late
     * collector misses earlier ones.
     */
    val events = MutableSharedFlow<NetworkResult<UserEntity>>()

    /**
     * True while a login runs: from its Loading result until its Success or Error.
     */
    val loading: Flow<Boolean> = events.map { it is NetworkResult.Loading }

    fun doPasswordLogin(login: String, password: String) {
        viewModelScope.launch {
            events.emit(NetworkResult.Loading(UserEntity::class.java))

            // launchIn returns at once, so this coroutine ends right after starting the
            // collection. The collection itself runs in viewModelScope and is cancelled when the
            // ViewModel is cleared.
            FlowUtils.handleErrors(
                { error ->
                    events.emit(NetworkResult.Error(error, UserEntity::class.java))
                },
                interactor.passwordLogin(login, password)
                    .onEach { entity ->
                        events.emit(NetworkResult.Success(UserEntity::class.java, entity))
                    }
            )
                .launchIn(viewModelScope)
        }
    }
}
