/*
 * Turns registration network results from the view model's flow into screen changes. Loading shows
 * the busy state, success opens the email confirmation screen, and failure shows an error message.
 * Success and error both clear loading before acting, and Empty leaves the screen unchanged.
 */
package by.dorrinix.authentication.feature.registration

import android.content.Intent
import app.authentication.entity.RegistrationUserEntity
import by.dorrinix.authentication.core.exception.BackendException
import by.dorrinix.authentication.core.exception.InternetException
import by.dorrinix.authentication.feature.confirm_email.ConfirmEmailOrResetPasswordActivity
import by.dorrinix.catalog.R
import by.dorrinix.core.network.NetworkResult
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class ResultCollector<T>(private val activity: BaseRegistrationActivity) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The cast checks only that the value is a NetworkResult, and a value of another type
        // throws ClassCastException here.
        value as NetworkResult<RegistrationUserEntity>

        when (value) {
            is NetworkResult.Loading<*> -> activity.setLoading(true)
            is NetworkResult.Success<*> -> {
                activity.setLoading(false)

                // Fills confirm_email_header with the registered email, and the text goes to the
                // next screen.
                val arguments = activity.getString(R.string.confirm_email_header, (value.value as RegistrationUserEntity).email)
                val intent = Intent(activity, ConfirmEmailOrResetPasswordActivity::class.java)

                intent.putExtra("EXPLAIN", arguments)

                activity.startActivity(intent)
            }
            is NetworkResult.Error<*> -> {
                // The error is logged before a message is chosen, so every failure is recorded.
                Timber.e(value.error)

                activity.setLoading(false)

                // Backend errors show their own message, connectivity errors show a fixed
                // no-internet string, and anything else shows the general error.
                when (val error = value.error) {
                    is BackendException -> activity.showErrorMessage(error.message)
                    is InternetException -> activity.showErrorRes(R.string.message_error_no_internet_available)
                    else -> activity.showGeneralError()
                }
            }
            is NetworkResult.Empty<*> -> Unit
        }
    }
}
