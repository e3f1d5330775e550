/*
 * Runs the password-reset confirmation and reports it to the activity as a stream of NetworkResult
 * events: Loading first, then Success for each result or Error on failure.
 */
package by.dorrinix.authentication.feature.password_new

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import by.dorrinix.authentication.core.interactor.ConfirmPasswordInteractor
import by.dorrinix.core.network.FlowUtils
import by.dorrinix.core.network.NetworkResult
import app.authentication.entity.UserEntity
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal class PasswordNewViewModel(
    val interactor: ConfirmPasswordInteractor
) : ViewModel() {

    /**
     * Has no replay and no buffer. emit waits for current collectors, and with none, the event is
     * dropped.
     */
    val events = MutableSharedFlow<NetworkResult<UserEntity>>()

    fun createNewPassword(
        path: String,
        key: String,
        password: String,
        repeatPassword: String
    ) {
        viewModelScope.launch {
            events.emit(NetworkResult.Loading(UserEntity::class.java))
            // The interactor flow is collected in its own job through launchIn. The second lambda
            // passed to FlowUtils.handleErrors turns a failure into an Error event.
            FlowUtils.handleErrors(
                interactor.confirmResetPassword(path, key, password, repeatPassword).onEach {
                    events.emit(NetworkResult.Success(UserEntity::class.java, it))
                },
                {
                    events.emit(NetworkResult.Error(it, UserEntity::class.java))
                }
            ).launchIn(viewModelScope)
        }
    }
}
