/*
 * Turns reset-password results into screen changes by collecting the view model's
 * resetPasswordEvents, gated on the activity lifecycle through flowWhenStarted. Empty and Loading
 * show the progress indicator, and Error goes to the activity's errorHandler. Success hides the
 * indicator and opens PasswordNewActivity through the activity's result launcher.
 */
package by.dorrinix.authentication.feature.confirm_email

import android.content.Intent
import by.dorrinix.authentication.feature.password_new.PasswordNewActivity
import by.dorrinix.core.network.NetworkResult
import app.authentication.entity.ResetPasswordEntity
import flows.flowWhenStarted
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asSharedFlow

class ResetPasswordEventsObserver(private val activity: ConfirmEmailOrResetPasswordActivity) {

    /**
     * This suspends while the collection runs, so the caller's coroutine stays busy until
     * collection ends.
     */
    suspend fun run() {
        activity.viewModel.resetPasswordEvents
            .asSharedFlow()
            .flowWhenStarted(activity.lifecycle)
            .collect(ResetPasswordEventsHandler(activity))
    }

    private class ResetPasswordEventsHandler(
        private val activity: ConfirmEmailOrResetPasswordActivity,
    ) : FlowCollector<NetworkResult<ResetPasswordEntity>> {

        override suspend fun emit(value: NetworkResult<ResetPasswordEntity>) {
            when (value) {
                is NetworkResult.Empty, is NetworkResult.Loading -> handleEmpty()
                is NetworkResult.Error -> handleError(value)
                is NetworkResult.Success -> handleSuccess(value)
            }
        }

        private fun handleEmpty() {
            activity.showLoading(true)
        }

        private fun handleError(result: NetworkResult.Error<ResetPasswordEntity>) {
            activity.errorHandler(result)
        }

        private fun handleSuccess(result: NetworkResult.Success<ResetPasswordEntity>) {
            activity.showLoading(false)

            val path = result.value.path
            val key = result.value.key

            val intent = Intent(activity, PasswordNewActivity::class.java)
            // The path and key from the result are passed under the extra names "path" and "key",
            // which the new screen must read using the same names.
            intent.putExtra("path", path)
            intent.putExtra("key", key)
            activity.resultLauncher.launch(intent)
        }

    }

}
