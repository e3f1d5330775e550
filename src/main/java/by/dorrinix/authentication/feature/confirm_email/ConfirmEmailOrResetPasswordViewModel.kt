/*
 * Holds the interactor that the jobs call and one event stream per request; the jobs emit into
 * these streams and the observers collect them.
 */
package by.dorrinix.authentication.feature.confirm_email

import androidx.lifecycle.ViewModel
import by.dorrinix.authentication.core.interactor.ConfirmRegisterInteractor
import by.dorrinix.core.network.NetworkResult
import app.authentication.entity.ResetPasswordEntity
import app.authentication.entity.UserEntity
import kotlinx.coroutines.flow.MutableSharedFlow

class ConfirmEmailOrResetPasswordViewModel(
    val authInteractor: ConfirmRegisterInteractor
) : ViewModel() {

    /**
     * The flow uses default settings, so nothing is replayed and an event emitted with no active
     * collector is dropped.
     */
    val confirmEmailEvents = MutableSharedFlow<NetworkResult<UserEntity>>()

    val resetPasswordEvents = MutableSharedFlow<NetworkResult<ResetPasswordEntity>>()

}
