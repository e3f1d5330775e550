/*
 * Turns the interactor's recovery request into Loading, Error or Success values on a shared flow
 * that the activity collects. Each call to recoveryPassword emits Loading first and then starts
 * the request flow.
 */
package by.dorrinix.authentication.feature.password_recovery

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import by.dorrinix.authentication.core.interactor.RecoveryPasswordInteractor
import by.dorrinix.core.network.FlowUtils
import by.dorrinix.core.network.NetworkResult
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class PasswordRecoveryViewModel(
    private val interactor: RecoveryPasswordInteractor
) : ViewModel() {

    /**
     * This flow is created with no replay, so only collectors active at the time of an emit
     * receive the value.
     */
    private val stateFlow = MutableSharedFlow<NetworkResult<*>>()

    fun state() = stateFlow.asSharedFlow()

    fun recoveryPassword(email: String) {
        viewModelScope.launch {
            stateFlow.emit(NetworkResult.Loading(String::class.java))
            // Errors passed to the callback become Error states, and each value from the
            // interactor becomes Success. launchIn starts the combined flow in its own coroutine.
            FlowUtils.handleErrors(
                { error ->
                    stateFlow.emit(NetworkResult.Error(error, String::class.java))
                },
                interactor.recoveryPassword(email)
                    .onEach {
                        stateFlow.emit(NetworkResult.Success(String::class.java, it))
                    }
            ).launchIn(viewModelScope)
        }
    }
}
