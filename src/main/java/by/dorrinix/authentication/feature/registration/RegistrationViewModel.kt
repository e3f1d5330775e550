/*
 * Runs registration for the activity. registerUser emits Loading into eventFlow, then collects the
 * interactor's flow, re-emitting each value as Success. The error callback handed to
 * FlowUtils.handleErrors emits Error.
 */
package by.dorrinix.authentication.feature.registration

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import by.dorrinix.authentication.core.interactor.RegistrationInteractor
import by.dorrinix.core.network.FlowUtils
import by.dorrinix.core.network.NetworkResult
import app.authentication.entity.RegistrationUserEntity
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class RegistrationViewModel(val interactor: RegistrationInteractor) :
    ViewModel() {

    /**
     * Has no replay and no buffer, so a value emitted while nothing is collecting is dropped.
     */
    val eventFlow: MutableSharedFlow<NetworkResult<out Any?>> =
        MutableSharedFlow()

    /**
     * Each call starts a separate collection, so repeated calls run concurrently.
     */
    fun registerUser(email: String, password: String, repeatPassword: String) {
        viewModelScope.launch {
            eventFlow.emit(NetworkResult.Loading(RegistrationUserEntity::class.java))
            val registerUserFlow = interactor.registerUser(email, password, repeatPassword)
            val handler = registerUserFlow.onEach {
                eventFlow.emit(
                    NetworkResult.Success(
                        RegistrationUserEntity::class.java,
                        it,
                    )
                )
            }
            val customFlow = FlowUtils.handleErrors({
                eventFlow.emit(
                    NetworkResult.Error(
                        it,
                        RegistrationUserEntity::class.java,
                    ),
                )
            }, handler)

            // Collection runs in viewModelScope and is cancelled when the view model is cleared;
            // the outer coroutine ends right after launching it.
            customFlow.launchIn(viewModelScope)
        }
    }
}
