/*
 * Checks a password-reset link given by path and key. It first publishes an Empty result on the
 * view model's reset-password events. It then starts the interactor's flow in the view model's
 * scope, turning each ResetPasswordEntity into a Success and giving handleErrors a callback that
 * publishes an Error.
 */
package by.dorrinix.authentication.feature.confirm_email

import by.dorrinix.core.network.FlowUtils
import by.dorrinix.core.network.NetworkResult
import app.authentication.entity.ResetPasswordEntity
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import util.scope

class CheckPasswordUrlJob(
    private val viewModel: ConfirmEmailOrResetPasswordViewModel,
    private val path: String,
    private val key: String
) {

    /**
     * This returns as soon as Empty is emitted and collection is launched, and results arrive
     * later from the launched coroutine. Callers must therefore observe resetPasswordEvents rather
     * than wait on this call.
     */
    suspend fun run() {
        viewModel.resetPasswordEvents.emit(
            NetworkResult.Empty(ResetPasswordEntity::class.java)
        )

        // handleErrors is a member of FlowUtils, so it needs FlowUtils as receiver
        with(FlowUtils) {
            viewModel.authInteractor.resetPasswordInfo(path, key)
                .onEach(CheckPasswordUrlLoadingEmitter(viewModel)::run)
                .handleErrors(CheckPasswordUrlErrorEmitter(viewModel)::run)
                .launchIn(viewModel.scope())
        }
    }

    private class CheckPasswordUrlLoadingEmitter(
        private val viewModel: ConfirmEmailOrResetPasswordViewModel
    ) {
        suspend fun run(value: ResetPasswordEntity) {
            viewModel.resetPasswordEvents.emit(
                NetworkResult.Success(ResetPasswordEntity::class.java, value)
            )
        }
    }

    private class CheckPasswordUrlErrorEmitter(
        private val viewModel: ConfirmEmailOrResetPasswordViewModel
    ) {
        suspend fun run(error: Throwable) {
            viewModel.resetPasswordEvents.emit(
                NetworkResult.Error(
                    error,
                    ResetPasswordEntity::class.java
                )
            )
        }
    }

}
