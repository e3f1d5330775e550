/*
 * Confirms a registration from a path and key, on the same pattern as the reset-password check but
 * using confirmEmailEvents. An Empty result goes out first. The interactor's confirmRegister flow
 * is then collected in the view model's scope, with each UserEntity becoming a Success and a
 * callback given to handleErrors emitting an Error.
 */
package by.dorrinix.authentication.feature.confirm_email

import by.dorrinix.core.network.FlowUtils
import by.dorrinix.core.network.NetworkResult
import app.authentication.entity.UserEntity
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import util.scope

class ConfirmEmailJob(
    private val viewModel: ConfirmEmailOrResetPasswordViewModel,
    private val path: String,
    private val key: String
) {

    suspend fun run() {
        viewModel.confirmEmailEvents.emit(
            NetworkResult.Empty(UserEntity::class.java)
        )

        // handleErrors is a member of FlowUtils, so it needs FlowUtils as receiver
        with(FlowUtils) {
            // launchIn starts collection without suspending, so run() does not wait for the
            // server's answer. Each result is emitted from the launched coroutine instead.
            viewModel.authInteractor.confirmRegister(path, key)
                .onEach(ConfirmEmailLoadingEmitter(viewModel)::run)
                .handleErrors(ConfirmEmailErrorEmitter(viewModel)::run)
                .launchIn(viewModel.scope())
        }
    }

    private class ConfirmEmailLoadingEmitter(
        private val viewModel: ConfirmEmailOrResetPasswordViewModel
    ) {
        suspend fun run(value: UserEntity) {
            viewModel.confirmEmailEvents.emit(
                NetworkResult.Success(UserEntity::class.java, value)
            )
        }
    }

    private class ConfirmEmailErrorEmitter(
        private val viewModel: ConfirmEmailOrResetPasswordViewModel
    ) {
        suspend fun run(error: Throwable) {
            viewModel.confirmEmailEvents.emit(
                NetworkResult.Error(
                    error,
                    UserEntity::class.java
                )
            )
        }
    }

}
